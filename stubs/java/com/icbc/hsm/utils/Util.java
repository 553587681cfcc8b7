package com.icbc.hsm.utils;

// Stands in for the security-module client's byte utilities.
public class Util {

    /**
     * Byte-wise XOR over the length of the shorter array.
     */
    public static byte[] Xor(byte[] a, byte[] b) {
        byte[] result = new byte[Math.min(a.length, b.length)];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) (a[i] ^ b[i]);
        }
        return result;
    }
}
