package com.icbc.bcprov.org.bouncycastle.crypto.digests;

import com.icbc.bcprov.org.bouncycastle.crypto.Digest;

// Stands in for the renamed BouncyCastle MD5Digest: bcprov's class of the same name.
public class MD5Digest extends org.bouncycastle.crypto.digests.MD5Digest implements Digest {
}
