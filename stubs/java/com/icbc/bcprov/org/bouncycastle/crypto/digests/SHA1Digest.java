package com.icbc.bcprov.org.bouncycastle.crypto.digests;

import com.icbc.bcprov.org.bouncycastle.crypto.Digest;

// Stands in for the renamed BouncyCastle SHA1Digest: bcprov's class of the same name.
public class SHA1Digest extends org.bouncycastle.crypto.digests.SHA1Digest implements Digest {
}
