package com.icbc.bcprov.org.bouncycastle.crypto;

// Stands in for the renamed BouncyCastle Digest: bcprov's interface of the same name.
public interface Digest extends org.bouncycastle.crypto.Digest {
}
