package com.icbc.bcprov.org.bouncycastle.crypto.encodings;

import com.icbc.bcprov.org.bouncycastle.crypto.AsymmetricBlockCipher;
import com.icbc.bcprov.org.bouncycastle.crypto.Digest;

// Stands in for the renamed BouncyCastle OAEPEncoding: bcprov's class of the same name.
public class OAEPEncoding extends org.bouncycastle.crypto.encodings.OAEPEncoding implements AsymmetricBlockCipher {

    public OAEPEncoding(AsymmetricBlockCipher cipher) {
        super(cipher);
    }

    public OAEPEncoding(AsymmetricBlockCipher cipher, Digest hash, byte[] encodingParams) {
        super(cipher, hash, encodingParams);
    }
}
