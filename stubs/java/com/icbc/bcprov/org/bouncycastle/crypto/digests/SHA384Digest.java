package com.icbc.bcprov.org.bouncycastle.crypto.digests;

import com.icbc.bcprov.org.bouncycastle.crypto.Digest;

// Stands in for the renamed BouncyCastle SHA384Digest: bcprov's class of the same name.
public class SHA384Digest extends org.bouncycastle.crypto.digests.SHA384Digest implements Digest {
}
