// Stand-in for the repackaged commons-codec Base64 (com.apache...); hands on to org.apache.commons.codec.
package com.apache.commons.codec.binary;

public class Base64 {

    public static byte[] decodeBase64(String base64) {
        return org.apache.commons.codec.binary.Base64.decodeBase64(base64);
    }

    public static String encodeBase64String(byte[] data) {
        return org.apache.commons.codec.binary.Base64.encodeBase64String(data);
    }
}
