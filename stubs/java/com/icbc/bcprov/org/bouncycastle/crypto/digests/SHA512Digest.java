package com.icbc.bcprov.org.bouncycastle.crypto.digests;

import com.icbc.bcprov.org.bouncycastle.crypto.Digest;

// Stands in for the renamed BouncyCastle SHA512Digest: bcprov's class of the same name.
public class SHA512Digest extends org.bouncycastle.crypto.digests.SHA512Digest implements Digest {
}
