package com.icbc.bcprov.org.bouncycastle.crypto.encodings;

import com.icbc.bcprov.org.bouncycastle.crypto.AsymmetricBlockCipher;

// Stands in for the renamed BouncyCastle ISO9796d1Encoding: bcprov's class of the same name.
public class ISO9796d1Encoding extends org.bouncycastle.crypto.encodings.ISO9796d1Encoding implements AsymmetricBlockCipher {

    public ISO9796d1Encoding(AsymmetricBlockCipher cipher) {
        super(cipher);
    }
}
