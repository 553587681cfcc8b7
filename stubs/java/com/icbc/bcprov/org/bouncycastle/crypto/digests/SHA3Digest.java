package com.icbc.bcprov.org.bouncycastle.crypto.digests;

import com.icbc.bcprov.org.bouncycastle.crypto.Digest;

// Stands in for the renamed BouncyCastle SHA3Digest: bcprov's class of the same name.
public class SHA3Digest extends org.bouncycastle.crypto.digests.SHA3Digest implements Digest {

    public SHA3Digest(int bitLength) {
        super(bitLength);
    }
}
