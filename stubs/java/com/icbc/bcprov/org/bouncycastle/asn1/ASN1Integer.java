package com.icbc.bcprov.org.bouncycastle.asn1;

import java.math.BigInteger;

// Stands in for the renamed BouncyCastle ASN1Integer: bcprov's class of the same name.
public class ASN1Integer extends org.bouncycastle.asn1.ASN1Integer {

    public ASN1Integer(BigInteger value) {
        super(value);
    }
}
