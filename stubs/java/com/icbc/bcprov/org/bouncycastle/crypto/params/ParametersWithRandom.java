package com.icbc.bcprov.org.bouncycastle.crypto.params;

import com.icbc.bcprov.org.bouncycastle.crypto.CipherParameters;

import java.security.SecureRandom;

// Stands in for the renamed BouncyCastle ParametersWithRandom: bcprov's class of the same name.
public class ParametersWithRandom extends org.bouncycastle.crypto.params.ParametersWithRandom implements CipherParameters {

    public ParametersWithRandom(CipherParameters parameters, SecureRandom random) {
        super(parameters, random);
    }
}
