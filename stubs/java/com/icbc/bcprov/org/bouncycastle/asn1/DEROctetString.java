package com.icbc.bcprov.org.bouncycastle.asn1;

// Stands in for the renamed BouncyCastle DEROctetString: bcprov's class of the same name.
public class DEROctetString extends org.bouncycastle.asn1.DEROctetString {

    public DEROctetString(byte[] octets) {
        super(octets);
    }
}
