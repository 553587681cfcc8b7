package com.icbc.bcprov.org.bouncycastle.crypto.engines;

// Stands in for the renamed BouncyCastle SM4Engine: bcprov's class of the same name.
public class SM4Engine extends org.bouncycastle.crypto.engines.SM4Engine {
}
