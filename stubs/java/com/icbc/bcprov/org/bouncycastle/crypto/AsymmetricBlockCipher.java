package com.icbc.bcprov.org.bouncycastle.crypto;

// Stands in for the renamed BouncyCastle AsymmetricBlockCipher: bcprov's interface of the same name.
public interface AsymmetricBlockCipher extends org.bouncycastle.crypto.AsymmetricBlockCipher {
}
