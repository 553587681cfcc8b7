package com.icbc.bcprov.org.bouncycastle.crypto.engines;

// Stands in for the renamed BouncyCastle SM2Engine: bcprov's class of the same name (its Mode is bcprov's).
public class SM2Engine extends org.bouncycastle.crypto.engines.SM2Engine {

    public SM2Engine(Mode mode) {
        super(mode);
    }
}
