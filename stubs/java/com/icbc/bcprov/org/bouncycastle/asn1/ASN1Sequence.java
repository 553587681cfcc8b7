package com.icbc.bcprov.org.bouncycastle.asn1;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1OctetString;

// Stands in for the renamed BouncyCastle ASN1Sequence: a thin wrapper over bcprov's sequence.
public class ASN1Sequence extends ASN1Primitive {

    ASN1Sequence(org.bouncycastle.asn1.ASN1Sequence sequence) {
        super(sequence);
    }

    public int size() {
        return ((org.bouncycastle.asn1.ASN1Sequence) primitive).size();
    }

    /**
     * Integers and octet strings come back as this package's ASN1Integer and DEROctetString.
     */
    public ASN1Encodable getObjectAt(int index) {
        ASN1Encodable object = ((org.bouncycastle.asn1.ASN1Sequence) primitive).getObjectAt(index);
        if (object instanceof org.bouncycastle.asn1.ASN1Integer) {
            return new ASN1Integer(((org.bouncycastle.asn1.ASN1Integer) object).getValue());
        }
        if (object instanceof ASN1OctetString) {
            return new DEROctetString(((ASN1OctetString) object).getOctets());
        }
        return object;
    }
}
