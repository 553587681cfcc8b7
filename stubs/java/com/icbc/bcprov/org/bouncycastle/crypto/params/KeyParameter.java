package com.icbc.bcprov.org.bouncycastle.crypto.params;

import com.icbc.bcprov.org.bouncycastle.crypto.CipherParameters;

// Stands in for the renamed BouncyCastle KeyParameter: bcprov's class of the same name.
public class KeyParameter extends org.bouncycastle.crypto.params.KeyParameter implements CipherParameters {

    public KeyParameter(byte[] key) {
        super(key);
    }
}
