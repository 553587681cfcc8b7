package com.icbc.bcprov.org.bouncycastle.crypto.engines;

import com.icbc.bcprov.org.bouncycastle.crypto.AsymmetricBlockCipher;

// Stands in for the renamed BouncyCastle RSAEngine: bcprov's class of the same name.
public class RSAEngine extends org.bouncycastle.crypto.engines.RSAEngine implements AsymmetricBlockCipher {
}
