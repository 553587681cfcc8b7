package com.icbc.bcprov.org.bouncycastle.asn1;

import java.io.IOException;

// Stands in for the renamed BouncyCastle ASN1Primitive: a thin wrapper over bcprov's parsed object.
public class ASN1Primitive {

    final org.bouncycastle.asn1.ASN1Primitive primitive;

    ASN1Primitive(org.bouncycastle.asn1.ASN1Primitive primitive) {
        this.primitive = primitive;
    }

    /**
     * Parses DER/BER bytes with bcprov; a sequence comes back as this package's ASN1Sequence.
     */
    public static ASN1Primitive fromByteArray(byte[] data) throws IOException {
        org.bouncycastle.asn1.ASN1Primitive parsed = org.bouncycastle.asn1.ASN1Primitive.fromByteArray(data);
        if (parsed instanceof org.bouncycastle.asn1.ASN1Sequence) {
            return new ASN1Sequence((org.bouncycastle.asn1.ASN1Sequence) parsed);
        }
        return new ASN1Primitive(parsed);
    }
}
