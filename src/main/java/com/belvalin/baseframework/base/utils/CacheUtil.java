/*
 * Measures and clears the app's internal and external cache directories by walking them
 * recursively, and clears WebView cookies. getFolderSize sums bytes and getFormatSize turns the
 * total into a short label. Clearing deletes the contents but keeps both top directories.
 */
package com.belvalin.baseframework.base.utils;

import android.content.Context;
import android.webkit.CookieManager;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存管理：应用的内部与外部缓存目录，以及网页 Cookie
 */
public class CacheUtil {

    /**
     * 缓存总大小，如 "0K"、"12.50KB"、"3.20MB"
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        // getExternalCacheDir returns null when external storage is unavailable, and getFolderSize
        // counts null as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    /**
     * 清除网页 Cookie
     */
    public static void clearCookies(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        // With a null callback the removal result is not reported; flush then writes the cookie
        // store to storage.
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }

    /**
     * 删除目录下的全部内容，保留目录本身
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // A directory is emptied first because File.delete fails on a non-empty directory.
            // Failed deletions are ignored, so leftovers remain without notice.
            if (file.isDirectory()) {
                deleteDir(file);
            }
            file.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Example: 5,242,880 bytes gives kb = 5120, and one division gives 5.0 with unit MB, so the
     * result is "5.00MB". Under 1024 bytes the result is "0K". Units stop at TB, so larger sizes
     * stay in TB with values of 1024 or more.
     */
    private static String getFormatSize(double size) {
        double kb = size / 1024;
        if (kb < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        int unit = 0;
        while (kb >= 1024 && unit < units.length - 1) {
            kb /= 1024;
            unit++;
        }
        // Rounds half up to two decimals, so 12.5 KB prints as "12.50KB"; toPlainString avoids
        // exponent notation.
        return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
