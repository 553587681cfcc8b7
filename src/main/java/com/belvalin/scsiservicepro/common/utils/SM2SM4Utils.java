/*
 * Wraps Bouncy Castle's SM2 (public-key encryption and signatures) and SM4 (block cipher)
 * primitives in static helpers that take and return raw byte arrays. SM2 keys come in as hex
 * strings and SM4 keys as raw bytes. A static initializer builds the sm2p256v1 curve parameters
 * once, and every SM2 method reuses that shared object. Errors are caught and logged, then
 * returned as null, or as false for verification, so callers must check results instead of
 * expecting exceptions. SM2 decryption reads the C1C2C3 ciphertext layout first and falls back to
 * C1C3C2.
 */
package com.belvalin.scsiservicepro.common.utils;

import android.text.TextUtils;
import android.util.Log;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.security.Security;

import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithID;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.jce.ECNamedCurveTable;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.spec.ECParameterSpec;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.encoders.Hex;

/**
 * 功能描述：sm2 sm4
 */
public class SM2SM4Utils {
    
    
    private static final String TAG = "SM2SM4Utils";
    /**
     * Identifier hashed into the SM2 signature input; signing and verifying must use the same
     * bytes or verification fails.
     */
    private static final byte[] DEFAULT_ID = Hex.decode("31323334353637383132333435363738");
    private static final org.bouncycastle.crypto.params.ECDomainParameters DOMAIN_PARAMS;


    static {
        // Runs once, when the class is first loaded, and registers the provider for the whole
        // process.
        Security.addProvider(new BouncyCastleProvider());
        // The named-curve spec is copied into the lightweight ECDomainParameters type that
        // SM2Engine and SM2Signer accept.
        ECParameterSpec sm2Spec = org.bouncycastle.jce.ECNamedCurveTable.getParameterSpec("sm2p256v1");
        DOMAIN_PARAMS = new ECDomainParameters(
                sm2Spec.getCurve(),
                sm2Spec.getG(),
                sm2Spec.getN(),
                sm2Spec.getH(),
                sm2Spec.getSeed()
        );
    }

    /**
     * Drops the ten characters at zero-based indexes 12 to 21 and keeps everything else; a
     * 30-character string becomes 20. Null, empty or shorter strings come back unchanged, and an
     * input of exactly 22 characters keeps only its first 12.
     */
    public static String removeConfusionChars(String text) {
        if (!TextUtils.isEmpty(text) && text.length() >= 22) {
            // 移除第12到22位的10个混淆字符
            return text.substring(0, 12) + text.substring(22);
        }
        return text;
    }


    /**
     * SM4-ECB 解密
     */
    public static byte[] sm4Decrypt(byte[] cipherData, byte[] key) {
        // cipherData must be non-null, because its length is read before any exception handling.
        Log.d(TAG, "SM4解密: 数据长度=" + cipherData.length);
        
        // A null result means the padding, key or data length was rejected.
        byte[] result = sm4DecryptECB(cipherData, key);
        if (result != null) {
            Log.d(TAG, "SM4-ECB解密成功");
            return result;
        }

        Log.e(TAG, "SM4解密失败: ECB模式失败");
        return null;
    }
    
    /**
     * SM4-ECB 解密实现
     */
    private static byte[] sm4DecryptECB(byte[] cipherData, byte[] key) {
        // Each call builds its own cipher, so calls share no cipher state.
        try {
            PaddedBufferedBlockCipher cipher = 
                new PaddedBufferedBlockCipher(new SM4Engine(), new PKCS7Padding());
            // The false flag selects decryption, and an SM4 key must be 16 bytes or init throws
            // into the catch below.
            cipher.init(false, new KeyParameter(key));
            
            // getOutputSize is only an upper bound, because the real length is known after doFinal
            // strips the padding; for example, 32 ciphertext bytes whose last block ends in 4
            // padding bytes give 28.
            byte[] temp = new byte[cipher.getOutputSize(cipherData.length)];
            int len = cipher.processBytes(cipherData, 0, cipherData.length, temp, 0);
            // doFinal checks and removes the PKCS7 padding and throws on bad padding or on input
            // that is not a whole number of 16-byte blocks.
            len += cipher.doFinal(temp, len);
            
            byte[] result = new byte[len];
            System.arraycopy(temp, 0, result, 0, len);
            return result;
        } catch (Exception e) {
            Log.e(TAG, "SM4-ECB解密失败: " + e.getMessage());
            return null;
        }
    }

    /**
     * SM4 加密
     */
    public static byte[] sm4Encrypt(byte[] cipherData, byte[] key) {
        // Despite the parameter name, cipherData is the plaintext here, and the same key rules as
        // decryption apply.
        try {
            PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine(), new PKCS7Padding());
            cipher.init(true, new KeyParameter(key));
            // PKCS7 always adds 1 to 16 bytes, so the output is the input rounded up to the next
            // multiple of 16: 20 bytes give 32, 16 give 32, and empty input gives 16.
            byte[] temp = new byte[cipher.getOutputSize(cipherData.length)];
            int len = cipher.processBytes(cipherData, 0, cipherData.length, temp, 0);
            len += cipher.doFinal(temp, len);
            byte[] result = new byte[len];
            System.arraycopy(temp, 0, result, 0, len);
            return result;

        } catch (Exception e) {
            Log.e(TAG, "SM4加密失败: " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 获取SM2椭圆曲线参数
     */
    // 使用类级别的静态对象（已定义在DOMAIN_PARAMS）
    private static ECDomainParameters getSm2Params() {
        // Returns the shared instance built in the static block, so no curve parameters are
        // rebuilt per call.
        return DOMAIN_PARAMS;
    }

    /**
     * SM2解密
     * 尝试C1C2C3和C1C3C2两种模式
     */
    public static byte[] sm2Decrypt(byte[] cipherData, String privateKeyHex) {
        // 首先尝试C1C2C3模式
        try {
            // The key is parsed as a positive base-16 number, and bad hex throws into the catch;
            // the second attempt then fails the same way and returns null.
            BigInteger d = new BigInteger(privateKeyHex, 16);
            ECDomainParameters sm2Params = getSm2Params();
            ECPrivateKeyParameters privateKeyParams = new ECPrivateKeyParameters(d, sm2Params);

            // The first layout tried is point C1, then the encrypted payload C2, then the hash C3.
            SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C2C3);
            engine.init(false, privateKeyParams);

            // A successful first attempt returns here without logging.
            return engine.processBlock(cipherData, 0, cipherData.length);
        } catch (Exception e) {
            Log.e(TAG, "SM2解密失败(C1C2C3): " + e.getMessage());
        }

        // 再尝试C1C3C2模式
        try {
            // The key is parsed again because the first attempt's locals are out of scope.
            BigInteger d = new BigInteger(privateKeyHex, 16);
            ECDomainParameters sm2Params = getSm2Params();
            ECPrivateKeyParameters privateKeyParams = new ECPrivateKeyParameters(d, sm2Params);

            SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
            engine.init(false, privateKeyParams);

            // Data laid out as C1C3C2 fails the first attempt's hash check and is read correctly
            // here.
            byte[] result = engine.processBlock(cipherData, 0, cipherData.length);
            Log.d(TAG, "SM2解密成功(C1C3C2模式)");
            return result;
        } catch (Exception e) {
            Log.e(TAG, "SM2解密失败(C1C3C2): " + e.getMessage());
            e.printStackTrace();
            // Reached only after both layouts have failed.
            return null;
        }
    }

    /**
     * SM2加密（C1C2C3模式）
     */
    public static byte[] sm2Encrypt(byte[] plainData, String publicKeyHex) {
        try {
            ECDomainParameters sm2Params = getSm2Params();
            // publicKeyHex must be an encoded curve point, either compressed or uncompressed, or
            // decodePoint throws.
            ECPoint q = sm2Params.getCurve().decodePoint(Hex.decode(publicKeyHex));
            ECPublicKeyParameters publicKeyParams = new ECPublicKeyParameters(q, sm2Params);

            SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C2C3);
            // A fresh SecureRandom gives a new ephemeral key each call, so encrypting the same
            // plaintext twice yields different ciphertexts.
            engine.init(true, new ParametersWithRandom(publicKeyParams, new SecureRandom()));
            // The output is in C1C2C3 order, which is the layout sm2Decrypt tries first.
            return engine.processBlock(plainData, 0, plainData.length);
        } catch (Exception e) {
            Log.e(TAG, "SM2加密失败: " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * SM2签名
     */
    public static byte[] sm2Sign(byte[] data, String privateKeyHex) {
        try {
            BigInteger d = new BigInteger(privateKeyHex, 16);
            ECPrivateKeyParameters privateKeyParams = new ECPrivateKeyParameters(d, DOMAIN_PARAMS);

            SM2Signer signer = new SM2Signer();
            // The ID wrapper sits outside the random wrapper so that the signer hashes DEFAULT_ID
            // into its digest prefix before the message.
            signer.init(true, new ParametersWithID(
                new ParametersWithRandom(privateKeyParams, new SecureRandom()), DEFAULT_ID
            ));
            signer.update(data, 0, data.length);
            return signer.generateSignature();
        } catch (Exception e) {
            Log.e(TAG, "SM2签名失败: " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * SM2验签
     */
    public static boolean sm2Verify(byte[] data, byte[] signature, String publicKeyHex) {
        try {
            byte[] pubBytes = Hex.decode(publicKeyHex);
            ECPoint pubQ = DOMAIN_PARAMS.getCurve().decodePoint(pubBytes);
            ECPublicKeyParameters publicKeyParams = new ECPublicKeyParameters(pubQ, DOMAIN_PARAMS);

            SM2Signer signer = new SM2Signer();
            signer.init(false, new ParametersWithID(publicKeyParams, DEFAULT_ID));
            signer.update(data, 0, data.length);
            // A mismatched signature and an exception both yield false, so callers cannot tell
            // them apart.
            return signer.verifySignature(signature);
        } catch (Exception e) {
            Log.e(TAG, "SM2验签失败: " + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }
}
