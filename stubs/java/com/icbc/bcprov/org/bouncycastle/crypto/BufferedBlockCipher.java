package com.icbc.bcprov.org.bouncycastle.crypto;

import org.bouncycastle.crypto.BlockCipher;

// Stands in for the renamed BouncyCastle BufferedBlockCipher: bcprov's class of the same name.
public class BufferedBlockCipher extends org.bouncycastle.crypto.BufferedBlockCipher {

    public BufferedBlockCipher(BlockCipher cipher) {
        super(cipher);
    }
}
