/*
 * RSA helpers over the Java crypto API. It parses Base64 keys into Key objects, encrypts and
 * decrypts data of any length by splitting it into blocks and joining the block results, and signs
 * with SHA256withRSA. Varargs inputs are first joined into one array, with null parts skipped.
 * Failures become IllegalArgumentException when parsing keys and IllegalStateException elsewhere.
 */
package com.belvalin.baseframework.base.utils;

import com.apache.commons.codec.binary.Base64;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 工具：RSA/ECB/PKCS1Padding 分段加解密（加密每段 密钥字节数-11，解密每段 密钥字节数），SHA256withRSA 签名
 */
public class RSAUtils {

    private static final String CIPHER = "RSA/ECB/PKCS1Padding";

    /**
     * @param publicKeyBase64 Base64 的 X.509 公钥
     */
    public static PublicKey parsePublicKey(String publicKeyBase64) {
        try {
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decodeBase64(publicKeyBase64)));
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * @param privateKeyBase64 Base64 的 PKCS#8 私钥
     */
    public static PrivateKey parsePrivateKey(String privateKeyBase64) {
        try {
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decodeBase64(privateKeyBase64)));
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * 各段数据首尾相接后分段加密
     */
    public static byte[] encrypt(PublicKey publicKey, byte[]... data) {
        // PKCS#1 v1.5 padding uses 11 bytes per block. A 2048-bit key (256 bytes) therefore takes
        // 245 plaintext bytes per block, so 500 bytes split into 245, 245 and 10 and become 768
        // bytes of ciphertext.
        return doFinal(Cipher.ENCRYPT_MODE, publicKey, keyBytes(publicKey) - 11, join(data));
    }

    public static byte[] decrypt(PrivateKey privateKey, byte[]... data) {
        // Each ciphertext block is exactly as long as the key, so decryption steps by the full
        // modulus length and the input length must be a multiple of it.
        return doFinal(Cipher.DECRYPT_MODE, privateKey, keyBytes(privateKey), join(data));
    }

    /**
     * SHA256withRSA 签名，各段数据首尾相接后签名
     */
    public static byte[] sign256(PrivateKey privateKey, byte[]... data) {
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(privateKey);
            signature.update(join(data));
            return signature.sign();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static int keyBytes(Key key) {
        // Rounds the modulus bit length up to whole bytes: 2048 bits gives (2048 + 7) / 8 = 256.
        // The cast requires an RSA key.
        return (((RSAKey) key).getModulus().bitLength() + 7) / 8;
    }

    private static byte[] join(byte[]... data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : data) {
            // Null parts are skipped, so encrypt(key, a, null, b) equals encrypt(key, a, b); with
            // no parts the result is an empty array.
            if (part != null) {
                out.write(part, 0, part.length);
            }
        }
        return out.toByteArray();
    }

    private static byte[] doFinal(int mode, Key key, int blockSize, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(mode, key);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Empty data runs no iterations and returns an empty array. The same Cipher is reused,
            // since each doFinal resets it to its initialised state for the next block.
            for (int offset = 0; offset < data.length; offset += blockSize) {
                // Math.min makes the last block just the remaining bytes.
                byte[] block = cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset));
                out.write(block, 0, block.length);
            }
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
