/*
 * Empties the app's internal and external cache directories and keeps the directories themselves.
 */
package com.belvalin.scsiservicepro.common.utils;

import android.content.Context;

import java.io.File;

/**
 * 磁盘级缓存：应用内部与外部缓存目录。
 */
public class CacheDataManager {

    /**
     * 清空两个缓存目录下的全部内容（目录本身保留）。
     */
    public static void clearAllCache(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    private static void deleteChildren(File dir) {
        // A null directory, a plain file or an unreadable folder gives null here, which ends the
        // recursion.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteChildren(child);
            child.delete();
        }
    }
}
