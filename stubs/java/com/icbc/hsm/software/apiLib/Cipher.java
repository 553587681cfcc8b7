package com.icbc.hsm.software.apiLib;

import com.icbc.hsm.software.basic.HsmKeyParameter;

// Stands in for the security module's cipher; no module is attached, so each operation fails.
public class Cipher {

    private final String algorithm;

    private Cipher(String algorithm) {
        this.algorithm = algorithm;
    }

    public static Cipher getInstance(String algorithm) {
        return new Cipher(algorithm);
    }

    /** @throws IllegalStateException always: no security module answers */
    public String sealHash(String publicKey, byte[] data) {
        throw noModule();
    }

    /** @throws IllegalStateException always: no security module answers */
    public String sealHash2(String publicKey, byte[] data) {
        throw noModule();
    }

    /** @throws IllegalStateException always: no security module answers */
    public byte[] decipherHash(HsmKeyParameter key, String data) {
        throw noModule();
    }

    private IllegalStateException noModule() {
        return new IllegalStateException("no security module for " + algorithm);
    }
}
