package com.icbc.bcprov.org.bouncycastle.asn1;

// Stands in for the renamed BouncyCastle ASN1EncodableVector: bcprov's class of the same name.
public class ASN1EncodableVector extends org.bouncycastle.asn1.ASN1EncodableVector {
}
