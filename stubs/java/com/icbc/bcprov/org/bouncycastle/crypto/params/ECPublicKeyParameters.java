package com.icbc.bcprov.org.bouncycastle.crypto.params;

import com.icbc.bcprov.org.bouncycastle.crypto.CipherParameters;

import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.math.ec.ECPoint;

// Stands in for the renamed BouncyCastle ECPublicKeyParameters: bcprov's class of the same name.
public class ECPublicKeyParameters extends org.bouncycastle.crypto.params.ECPublicKeyParameters implements CipherParameters {

    public ECPublicKeyParameters(ECPoint q, ECDomainParameters parameters) {
        super(q, parameters);
    }
}
