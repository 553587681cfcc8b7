package com.icbc.bcprov.org.bouncycastle.asn1;

// Stands in for the renamed BouncyCastle DERSequence: bcprov's class of the same name.
public class DERSequence extends org.bouncycastle.asn1.DERSequence {

    public DERSequence(ASN1EncodableVector vector) {
        super(vector);
    }
}
