/*
 * Round-trips RSAUtils with the bundled local key pair. It covers block-wise encryption and
 * decryption, and SHA-256 RSA signatures checked by the JDK's own Signature class.
 */
package com.belvalin.baseframework.base.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belvalin.baseframework.base.common.RsaKey;

import java.security.PublicKey;
import java.security.Signature;
import java.util.Arrays;

import org.junit.Test;

public class RSAUtilsTest {

    @Test
    public void encryptsInBlocksAndDecryptsBack() {
        byte[] data = new byte[300];
        Arrays.fill(data, (byte) 'a');
        // encrypt takes its input as a two-dimensional byte array, here with a single element.
        byte[] encrypted = RSAUtils.encrypt(RSAUtils.parsePublicKey(RsaKey.LOCAL_PUBLIC_KEY), new byte[][]{data});
        // 300 bytes need three 117-byte blocks with a 1024-bit key.
        assertEquals(3 * 128, encrypted.length);
        // decrypt receives the concatenated blocks and must rejoin them into the original 300
        // bytes.
        assertArrayEquals(data, RSAUtils.decrypt(RSAUtils.parsePrivateKey(RsaKey.LOCAL_PRIVATE_KEY), encrypted));
    }

    @Test
    public void signsWithSha256WithRsa() throws Exception {
        byte[] text = "a=1&b=2".getBytes("utf-8");
        byte[] sign = RSAUtils.sign256(RSAUtils.parsePrivateKey(RsaKey.LOCAL_PRIVATE_KEY), new byte[][]{text});
        PublicKey publicKey = RSAUtils.parsePublicKey(RsaKey.LOCAL_PUBLIC_KEY);
        assertTrue(verify(publicKey, text, sign));
        // Changing one character of the text must make the same signature fail.
        assertFalse(verify(publicKey, "a=1&b=3".getBytes("utf-8"), sign));
    }

    /**
     * Verifies without going through RSAUtils, so a pass shows sign256 produces a standard
     * SHA256withRSA signature.
     */
    private static boolean verify(PublicKey key, byte[] text, byte[] sign) throws Exception {
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initVerify(key);
        signature.update(text);
        return signature.verify(sign);
    }
}
