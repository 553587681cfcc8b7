package com.icbc.bcprov.org.bouncycastle.crypto.digests;

import com.icbc.bcprov.org.bouncycastle.crypto.Digest;

// Stands in for the renamed BouncyCastle SHA256Digest: bcprov's class of the same name.
public class SHA256Digest extends org.bouncycastle.crypto.digests.SHA256Digest implements Digest {
}
