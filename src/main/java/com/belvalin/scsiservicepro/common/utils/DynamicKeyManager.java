/*
 * Holds one process-wide key set in static fields: a hex SM2 private key and a 16-byte SM4 key
 * recovered by SM2-decrypting a hex ciphertext. initKeys derives both from its two arguments,
 * saves them to a private SharedPreferences file on success and reports the outcome to a single
 * registered callback. The getters fall back to that file when the in-memory field is empty, and
 * encrypt and decrypt run SM4 only once isKeyReady passes. clearKeys wipes both memory and the
 * file.
 */
package com.belvalin.scsiservicepro.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.belvalin.scsiservicepro.MyApplication;

import org.bouncycastle.util.encoders.Hex;

public class DynamicKeyManager {
    private static final String TAG = "DynamicKeyManager";
    private static final String SP_NAME = "dynamic_key_sp";
    private static final String KEY_SM2_PRIVATE = "sm2_private_key";
    private static final String KEY_SM4_KEY = "sm4_key";

    private static String sm2PrivateKey;
    private static byte[] sm4Key; // SM4密钥，16字节
    /**
     * The flag alone is not enough: isKeyReady() also requires a non-empty private key and a
     * non-null SM4 key.
     */
    private static boolean isKeyReady = false;
    /**
     * Only one listener is kept, so setting another replaces it, and initKeys skips notification
     * when it is null; register before calling initKeys to receive the result.
     */
    private static KeyReadyCallback keyReadyCallback;

    public interface KeyReadyCallback {
        void onKeyReady();

        void onKeyFailed(String msg);
    }

    public static void setKeyReadyCallback(KeyReadyCallback callback) {
        keyReadyCallback = callback;
    }

    public static boolean isKeyReady() {
        return isKeyReady && !TextUtils.isEmpty(sm2PrivateKey) && sm4Key != null;
    }

    /**
     * 初始化动态密钥。
     */
    public static void initKeys(String n1, String n2) {
        try {
            // Reset first so that every failing path below leaves the manager not ready, even
            // after an earlier success.
            isKeyReady = false;
            // A null n1 or n2 throws here, and the outer catch reports the exception message
            // through onKeyFailed.
            Log.d(TAG, "原始n1长度: " + n1.length() + ", 原始n2长度: " + n2.length());

            // 1. 处理16进制私钥（去除干扰字符）
            String hexPrivateKey = SM2SM4Utils.removeConfusionChars(n1);
            // The cleaned key is stored before decryption is tried, so a later failure still
            // leaves it in memory while the flag stays false.
            sm2PrivateKey = hexPrivateKey;
            Log.d(TAG, "处理后n1(私钥)长度: " + sm2PrivateKey.length());

            // 2. 处理16进制密文（去除干扰字符）
            String hexCipherText = SM2SM4Utils.removeConfusionChars(n2);
            Log.d(TAG, "处理后n2(密文)长度: " + hexCipherText.length() + ", 值: " + hexCipherText);

            // 3. 将16进制密文转换为字节数组
            byte[] cipherTextBytes = Hex.decode(hexCipherText);
            Log.d(TAG, "SM2密文字节数: " + cipherTextBytes.length);

            // 4. 使用SM2解密获取SM4密钥
            sm4Key = SM2SM4Utils.sm2Decrypt(cipherTextBytes, sm2PrivateKey);

            Log.d(TAG, "SM2解密结果字节数: " + (sm4Key != null ? sm4Key.length : "null"));

            // Three outcomes follow: 16 bytes are used as they are; 32 bytes are read as UTF-8 hex
            // text and decoded, for example 32 hex characters becoming 16 bytes; any other length
            // fails.
            if (sm4Key != null) {
                if (sm4Key.length == 16) {
                    // 直接是16字节密钥
                    isKeyReady = true;
                    saveKeysToSp(MyApplication.getInstance(), sm2PrivateKey, sm4Key);
                    Log.d(TAG, "密钥初始化成功(直接16字节)");
                    if (keyReadyCallback != null) {
                        keyReadyCallback.onKeyReady();
                    }
                } else if (sm4Key.length == 32) {
                    // 32字节，可能是16进制字符串，需要hex解码
                    try {
                        String hexString = new String(sm4Key, "UTF-8");
                        byte[] decodedKey = Hex.decode(hexString);
                        if (decodedKey.length == 16) {
                            sm4Key = decodedKey;
                            isKeyReady = true;
                            saveKeysToSp(MyApplication.getInstance(), sm2PrivateKey, sm4Key);
                            Log.d(TAG, "密钥初始化成功(hex解码)");
                            if (keyReadyCallback != null) {
                                keyReadyCallback.onKeyReady();
                            }
                        } else {
                            Log.e(TAG, "hex解码后密钥长度异常: " + decodedKey.length);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "hex解码失败，尝试取前16字节: " + e.getMessage());
                        // 取前16字节
                        byte[] firstBytes = new byte[16];
                        System.arraycopy(sm4Key, 0, firstBytes, 0, 16);
                        sm4Key = firstBytes;
                        isKeyReady = true;
                        saveKeysToSp(MyApplication.getInstance(), sm2PrivateKey, sm4Key);
                        Log.d(TAG, "密钥初始化(取前16字节)");
                        if (keyReadyCallback != null) {
                            keyReadyCallback.onKeyReady();
                        }
                    }
                } else {
                    // Any length other than 16 or 32, including zero, ends here.
                    String msg = "长度=" + sm4Key.length;
                    Log.e(TAG, "SM4密钥解密失败: " + msg);
                    if (keyReadyCallback != null) {
                        keyReadyCallback.onKeyFailed("SM4密钥解密失败: " + msg);
                    }
                }
            } else {
                String msg = "null";
                Log.e(TAG, "SM4密钥解密失败: " + msg);
                if (keyReadyCallback != null) {
                    keyReadyCallback.onKeyFailed("SM4密钥解密失败: " + msg);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "密钥初始化异常: " + e.getMessage());
            e.printStackTrace();
            if (keyReadyCallback != null) {
                keyReadyCallback.onKeyFailed(e.getMessage());
            }
        }
    }

    /**
     * 获取SM2私钥。
     */
    public static String getSm2PrivateKey() {
        // Lazy reload from preferences; if nothing was saved, the field stays empty and that empty
        // value is returned.
        if (TextUtils.isEmpty(sm2PrivateKey)) {
            loadKeysFromSp(MyApplication.getInstance());
        }
        return sm2PrivateKey;
    }

    /**
     * 获取SM4密钥。
     */
    public static byte[] getSm4Key() {
        if (sm4Key == null) {
            loadKeysFromSp(MyApplication.getInstance());
        }
        return sm4Key;
    }

    /**
     * 加密数据。
     */
    public static byte[] encrypt(byte[] data) {
        if (!isKeyReady()) {
            Log.e(TAG, "密钥未就绪，无法加密");
            return null;
        }
        // Uses the field directly without calling getSm4Key, so keys saved in an earlier process
        // are ignored, and encrypt returns null, until a getter has reloaded them.
        return SM2SM4Utils.sm4Encrypt(data, sm4Key);
    }

    /**
     * 解密数据。
     */
    public static byte[] decrypt(byte[] cipherData) {
        if (!isKeyReady()) {
            Log.e(TAG, "密钥未就绪，无法解密");
            return null;
        }
        return SM2SM4Utils.sm4Decrypt(cipherData, sm4Key);
    }

    /**
     * 保存密钥到SharedPreferences。
     */
    private static void saveKeysToSp(Context context, String sm2Key, byte[] sm4KeyBytes) {
        try {
            SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(KEY_SM2_PRIVATE, sm2Key);
            // The SM4 bytes are stored as hex text because the value is saved as a string;
            // loadKeysFromSp reverses this with Hex.decode. apply() writes the file in the
            // background.
            editor.putString(KEY_SM4_KEY, Hex.toHexString(sm4KeyBytes));
            editor.apply();
        } catch (Exception e) {
            Log.e(TAG, "保存密钥失败: " + e.getMessage());
        }
    }

    /**
     * 从SharedPreferences加载密钥。
     */
    private static void loadKeysFromSp(Context context) {
        try {
            SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            // This overwrites the private key even with null, while sm4Key is replaced only when a
            // saved value exists; the flag is only ever set true here, never false.
            sm2PrivateKey = sp.getString(KEY_SM2_PRIVATE, null);
            String sm4HexString = sp.getString(KEY_SM4_KEY, null);
            if (!TextUtils.isEmpty(sm4HexString)) {
                sm4Key = Hex.decode(sm4HexString);
            }
            if (!TextUtils.isEmpty(sm2PrivateKey) && sm4Key != null) {
                isKeyReady = true;
            }
        } catch (Exception e) {
            Log.e(TAG, "加载密钥失败: " + e.getMessage());
        }
    }

    /**
     * 清除密钥。
     */
    public static void clearKeys() {
        // Memory is cleared before the file, and clear() removes every entry in this preferences
        // file, not only the two keys.
        sm2PrivateKey = null;
        sm4Key = null;
        isKeyReady = false;
        try {
            SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            sp.edit().clear().apply();
        } catch (Exception e) {
            Log.e(TAG, "清除密钥失败: " + e.getMessage());
        }
    }
}
