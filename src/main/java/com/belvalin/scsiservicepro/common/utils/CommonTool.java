/*
 * Small static helpers: Base64 round trips for text saved locally, a Chinese-character test, a
 * password rule, masking of characters for display, bitmap-to-Base64 conversion and the installed
 * version name.
 */
package com.belvalin.scsiservicepro.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.regex.Pattern;

/**
 * 通用工具：本地保存的用户字段编码、密码规则、脱敏显示、版本号。
 */
public class CommonTool {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");
    /**
     * 8-16 位，只含字母和数字，且字母、数字都要有。
     */
    private static final Pattern LEGAL_PASSWORD = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{8,16}$");

    /**
     * Base64 编码（UTF-8）；null 视为空串。
     */
    public static String encodeToString(String value) {
        if (value == null) {
            return "";
        }
        // NO_WRAP keeps the text on one line; decodeToString reverses it with the same flag and
        // charset.
        return Base64.encodeToString(value.getBytes(UTF_8), Base64.NO_WRAP);
    }

    /**
     * {@link #encodeToString} 的逆运算；null 视为空串。
     */
    public static String decodeToString(String value) {
        if (value == null) {
            return "";
        }
        return new String(Base64.decode(value, Base64.NO_WRAP), UTF_8);
    }

    /**
     * 是否含有汉字。
     */
    public static boolean isChinese(String value) {
        // The class covers the basic CJK ideograph range U+4E00 to U+9FA5, and find() means one
        // such character anywhere in the string is enough.
        return CHINESE.matcher(value).find();
    }

    public static boolean isLegalPassword(String password) {
        // "abc12345" matches; "abcdefgh" fails for lacking a digit, and "abc_1234" fails because
        // of the underscore.
        return LEGAL_PASSWORD.matcher(password).matches();
    }

    /**
     * 下标 [start, end) 的字符换成 *，如 replaceStr("13812345678", 3, 7) 得 138****5678。
     */
    public static String replaceStr(String value, int start, int end) {
        StringBuilder sb = new StringBuilder(value);
        // Bounds are clamped to the string, so replaceStr("abc", -1, 10) gives "***", and a start
        // at or past end changes nothing.
        for (int i = Math.max(start, 0); i < Math.min(end, sb.length()); i++) {
            sb.setCharAt(i, '*');
        }
        return sb.toString();
    }

    /**
     * JPEG（质量 100）的 Base64 串，无换行。
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static String getLocalVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
