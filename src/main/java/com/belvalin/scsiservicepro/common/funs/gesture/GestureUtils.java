/*
 * Stores a gesture-lock password and an on/off flag in a SharedPreferences file for each logged-in
 * user, named "gesture_" plus the user id from LocalData. The password is RSA-encrypted with the
 * local public key and Base64-encoded before it is saved, and decoded and decrypted with the local
 * private key when read. The flag is stored as a plain string. Every method builds the file name
 * from LocalData.getUser, so a user must be available before any call. clearGesture removes both
 * the password and the flag for that user.
 */
package com.belvalin.scsiservicepro.common.funs.gesture;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.apache.commons.codec.binary.Base64;
import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.baseframework.base.common.RsaKey;
import com.belvalin.baseframework.base.utils.RSAUtils;
import com.belvalin.baseframework.base.utils.SharedPreferenceUtil;

import java.security.PrivateKey;
import java.security.PublicKey;

public class GestureUtils {
    private static final String GESTURE_LABEL = "gesture_";
    private static final String GESTURE_PASS = "gesture_pass";
    private static final String GESTURE_FLAG = "gesture_flag";

    public static boolean isGestureLockSet(Context context) {
        // Any non-empty flag, including "0", counts as a lock that has been set.
        return !"".equals(getGestureFlag(context));
    }

    public static boolean isGestureOpen(Context context) {
        String flag = getGestureFlag(context);
        // A flag of "0" means a lock is set but switched off.
        return !"".equals(flag) && !"0".equals(flag);
    }

    /* 手势密码 */
    public static String getGesturePass(Context context) {
        SharedPreferences share = SharedPreferenceUtil.getSharePreferences(context, GESTURE_LABEL + LocalData.getUser(context).getUserId());
        String encryptedStr = share.getString(GESTURE_PASS, "");
        // Returns an empty string when nothing is stored or when decryption fails.
        return getDecryptData(encryptedStr);
    }

    public static void setGesturePass(Context context, String pass) {
        SharedPreferenceUtil.saveValue(context, GESTURE_LABEL + LocalData.getUser(context).getUserId(), GESTURE_PASS, getEncryptData(pass));
    }

    public static void clearGesture(Context context) {
        SharedPreferences share = SharedPreferenceUtil.getSharePreferences(context, GESTURE_LABEL + LocalData.getUser(context).getUserId());
        SharedPreferences.Editor editor = share.edit();
        // Removes every key in this user's file, so isGestureLockSet afterwards returns false;
        // apply writes the change in the background.
        editor.clear();
        editor.apply();
    }

    public static String getGestureFlag(Context context) {
        return (String) SharedPreferenceUtil.getValue(context, GESTURE_LABEL + LocalData.getUser(context).getUserId(), GESTURE_FLAG, "");
    }

    public static void saveGestureFlag(Context context, String flag) {
        SharedPreferenceUtil.saveValue(context, GESTURE_LABEL + LocalData.getUser(context).getUserId(), GESTURE_FLAG, flag);
    }

    private static String getEncryptData(String data) {
        // Empty or null input is stored as an empty string, which getGesturePass reads back as an
        // empty string.
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        PublicKey key = RSAUtils.parsePublicKey(RsaKey.LOCAL_PUBLIC_KEY);

        byte[] encodeBytes = RSAUtils.encrypt(key, data.getBytes());
        return Base64.encodeBase64String(encodeBytes);
    }

    private static String getDecryptData(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        try {
            PrivateKey key = RSAUtils.parsePrivateKey(RsaKey.LOCAL_PRIVATE_KEY);

            // Reverses getEncryptData: the Base64 text is decoded first, then the bytes are
            // RSA-decrypted.
            byte[] decryBytes = RSAUtils.decrypt(key, Base64.decodeBase64(data));

            return new String(decryBytes, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
