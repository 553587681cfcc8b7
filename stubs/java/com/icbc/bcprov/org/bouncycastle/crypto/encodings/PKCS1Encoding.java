package com.icbc.bcprov.org.bouncycastle.crypto.encodings;

import com.icbc.bcprov.org.bouncycastle.crypto.AsymmetricBlockCipher;

// Stands in for the renamed BouncyCastle PKCS1Encoding: bcprov's class of the same name.
public class PKCS1Encoding extends org.bouncycastle.crypto.encodings.PKCS1Encoding implements AsymmetricBlockCipher {

    public PKCS1Encoding(AsymmetricBlockCipher cipher) {
        super(cipher);
    }
}
