package com.icbc.bcprov.org.bouncycastle.crypto;

// Stands in for the renamed BouncyCastle CipherParameters: bcprov's interface of the same name.
public interface CipherParameters extends org.bouncycastle.crypto.CipherParameters {
}
