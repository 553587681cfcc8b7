package com.icbc.bcprov.org.bouncycastle.crypto.digests;

import com.icbc.bcprov.org.bouncycastle.crypto.Digest;

// Stands in for the renamed BouncyCastle SHA224Digest: bcprov's class of the same name.
public class SHA224Digest extends org.bouncycastle.crypto.digests.SHA224Digest implements Digest {
}
