package com.icbc.bcprov.org.bouncycastle.crypto;

// Stands in for the renamed BouncyCastle InvalidCipherTextException: bcprov's exception of the same name.
public class InvalidCipherTextException extends org.bouncycastle.crypto.InvalidCipherTextException {
}
