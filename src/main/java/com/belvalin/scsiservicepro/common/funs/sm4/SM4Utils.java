/*
 * Encrypts text with SM4 under a fixed 128-bit key shared with the web side and returns the result
 * as single-line Base64.
 */
package com.belvalin.scsiservicepro.common.funs.sm4;

import android.util.Base64;

import com.belvalin.scsiservicepro.common.utils.SM2SM4Utils;

import org.bouncycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;

/**
 * 与扫码登录的网页端约定的 SM4 加密（ECB，PKCS7 填充，结果为 Base64）
 */
public class SM4Utils {

    /**
     * 双方约定的 128 位密钥（十六进制）
     */
    private static final byte[] SECRET_KEY = Hex.decode("5125eed992e0a87a54629876186375b5");

    /**
     * 明文为 null 或加密失败时返回 null
     */
    public static String encrypt(String plainText) {
        if (plainText == null) {
            return null;
        }
        // The text is encoded as UTF-8 before encryption, so the receiver has to decode it as
        // UTF-8 too.
        byte[] cipher = SM2SM4Utils.sm4Encrypt(plainText.getBytes(StandardCharsets.UTF_8), SECRET_KEY);
        return cipher == null ? null : Base64.encodeToString(cipher, Base64.NO_WRAP);
    }
}
