package com.icbc.bcprov.org.bouncycastle.crypto.params;

import com.icbc.bcprov.org.bouncycastle.crypto.CipherParameters;

import java.math.BigInteger;

import org.bouncycastle.crypto.params.ECDomainParameters;

// Stands in for the renamed BouncyCastle ECPrivateKeyParameters: bcprov's class of the same name.
public class ECPrivateKeyParameters extends org.bouncycastle.crypto.params.ECPrivateKeyParameters implements CipherParameters {

    public ECPrivateKeyParameters(BigInteger d, ECDomainParameters parameters) {
        super(d, parameters);
    }
}
