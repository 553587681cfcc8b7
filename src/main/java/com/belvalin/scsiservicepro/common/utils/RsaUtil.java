/*
 * RSA helpers built on the JCA. They parse Base64 keys (PKCS#8 private, X.509 public), sign and
 * verify with SHA-1, sign strings with SHA-256 into Base64, encrypt and decrypt in PKCS#1 blocks,
 * and URL-encode text. The byte-array methods take varargs, skip null entries and join the rest
 * into one buffer before signing, verifying or ciphering, so both sides must pass the same pieces
 * in the same order. Failures are handled per method: the parse, sign and verify methods rethrow
 * as XtptException, the cipher methods return null, and the string signers return null or an empty
 * string.
 */
package com.belvalin.scsiservicepro.common.utils;

import android.text.TextUtils;

import com.apache.commons.codec.binary.Base64;
import com.belvalin.wsscclib.xtpt.api.XtptException;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtil{
    /**
     * Largest ciphertext block given to one doFinal call in decrypt: 128 bytes, the block size of
     * a 1024-bit RSA key.
     */
    private static final int MAX_DECRYPT_BLOCK = 128;
    /**
     * Largest plaintext chunk per doFinal call in encrypt: 128 minus the 11 bytes that PKCS#1 v1.5
     * padding needs, giving 117.
     */
    private static final int MAX_ENCRYPT_BLOCK = 117;

    /**
     * Decodes the string with base64Decode and reads the bytes as a PKCS#8 RSA private key; any
     * decoding or key error is rethrown wrapped in XtptException.
     */
    public static PrivateKey parsePrivateKey(String privateKeyBase64) throws XtptException {
        try {
            PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(base64Decode(privateKeyBase64));
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePrivate(pkcs8KeySpec);
        } catch (Exception e) {
            throw new XtptException(e);
        }
    }

    /**
     * Signs the concatenation of all non-null params with SHA-1 RSA. Null entries are skipped, so
     * sign(k, a, null, b) gives the same result as sign(k, a, b).
     */
    public static byte[] sign(String privateKeyBase64, byte[]... params) throws XtptException {
        try {
            Signature signature = Signature.getInstance("Sha1WithRSA");
            signature.initSign(RsaUtil.parsePrivateKey(privateKeyBase64));
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            for (byte[] param : params) {
                if (param != null) {
                    byteArrayOutputStream.write(param);
                }
            }
            signature.update(byteArrayOutputStream.toByteArray());
            return signature.sign();
        } catch (Exception e) {
            throw new XtptException(e);
        }
    }

    /**
     * Signs the UTF-8 bytes of src with SHA-256 RSA and returns the signature in Base64; any
     * failure, including a bad key, prints the stack trace and returns null.
     */
    public static String signate(String src, String privateKeyBase64) {
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(RsaUtil.parsePrivateKey(privateKeyBase64));
            signature.update(src.getBytes("UTF-8"));
            return Base64.encodeBase64String(signature.sign());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Returns null for a null key or an empty algorithm instead of throwing, and decodes with
     * commons-codec Base64 rather than base64Decode; other failures propagate to the caller.
     */
    public static PrivateKey getPrivateKeyFromPKCS8(String algorithm, String privateKey) throws Exception {
        if (privateKey == null || TextUtils.isEmpty(algorithm)) {
            return null;
        }
        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
        byte[] encodedKey = Base64.decodeBase64(privateKey);
        return keyFactory.generatePrivate(new PKCS8EncodedKeySpec(encodedKey));
    }

    /**
     * Empty content and any failure both return an empty string, so callers cannot tell them
     * apart; an unknown charset name also ends in the failure path.
     */
    public static String rsa256Sign(String content, String privateKey, String charset) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        try {
            PrivateKey key = getPrivateKeyFromPKCS8("RSA", privateKey);
            Signature signature = Signature.getInstance("SHA256WithRSA");
            signature.initSign(key);
            signature.update(content.getBytes(charset));
            byte[] signed = signature.sign();
            return Base64.encodeBase64String(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Counterpart of parsePrivateKey for X.509 public key bytes, with the same Base64 decoding and
     * exception wrapping.
     */
    public static PublicKey parsePublicKey(String publicKeyBase64) throws XtptException {
        try {

            X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(base64Decode(publicKeyBase64));
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePublic(publicKeySpec);
        } catch (Exception e) {
            throw new XtptException(e);
        }
    }

    /**
     * Returns false when signatureData does not match the joined non-null params; a bad key or
     * malformed signature throws XtptException instead.
     */
    public static boolean verify(PublicKey publicKey, byte[] signatureData, byte[]... params) throws XtptException {
        try {
            Signature signature = Signature.getInstance("Sha1WithRSA");
            signature.initVerify(publicKey);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            for (byte[] param : params) {
                if (param != null) {
                    byteArrayOutputStream.write(param);
                }
            }
            signature.update(byteArrayOutputStream.toByteArray());
            return signature.verify(signatureData);
        } catch (Exception e) {
            throw new XtptException(e);
        }
    }

    /**
     * Uses the Android decoder, which throws IllegalArgumentException on invalid Base64 input.
     */
    public static byte[] base64Decode(String str) {
        return  android.util.Base64.decode(str, android.util.Base64.NO_WRAP);
    }

    /**
     * Decrypts the joined params in 128-byte ciphertext blocks and appends each block's plaintext.
     * For example, 384 bytes of ciphertext take three doFinal calls at offsets 0, 128 and 256.
     * Empty input returns an empty array, and any failure returns null.
     */
    public static byte[] decrypt(PrivateKey privateKey, byte[]... params) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            for (byte[] param : params) {
                if (param != null) {
                    byteArrayOutputStream.write(param);
                }
            }
            byte[] data = byteArrayOutputStream.toByteArray();
            int inputLen = byteArrayOutputStream.toByteArray().length;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offSet = 0;
            byte[] cache;
            int i = 0;
            // 对数据分段解密
            while (inputLen - offSet > 0) {
                if (inputLen - offSet > MAX_DECRYPT_BLOCK) {
                    cache = cipher.doFinal(data, offSet, MAX_DECRYPT_BLOCK);
                } else {
                    cache = cipher.doFinal(data, offSet, inputLen
                            - offSet);
                }
                out.write(cache, 0, cache.length);
                i++;
                // The offset moves forward by whole blocks, so each doFinal starts where the
                // previous block ended.
                offSet = i * MAX_DECRYPT_BLOCK;
            }

            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Encrypts the joined params in chunks of up to 117 bytes. With a 1024-bit key each chunk
     * gives one 128-byte block, so 300 input bytes split into 117, 117 and 66 and produce 384
     * bytes, which decrypt splits back on 128-byte boundaries. Any failure returns null.
     */
    public static byte[] encrypt(PublicKey publicKey, byte[]... params) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            for (byte[] param : params) {
                if (param != null) {
                    byteArrayOutputStream.write(param);
                }
            }
            byte[] data = byteArrayOutputStream.toByteArray();
            int inputLen = byteArrayOutputStream.toByteArray().length;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offSet = 0;
            byte[] cache;
            int i = 0;
            // 对数据分段加密
            while (inputLen - offSet > 0) {
                if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
                    cache = cipher.doFinal(data, offSet, MAX_ENCRYPT_BLOCK);
                } else {
                    cache = cipher.doFinal(data, offSet, inputLen
                            - offSet);
                }
                out.write(cache, 0, cache.length);
                i++;
                offSet = i * MAX_ENCRYPT_BLOCK;
            }

            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Form-encodes str as UTF-8, so spaces become '+'; returns an empty string if UTF-8 is
     * reported unsupported.
     */
    public static String UrlEncode(String str) {
        String url;
        try {
            url = URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
        return url;
    }
}
