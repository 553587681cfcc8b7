/*
 * Reads app facts from Android system services: the installed version name, through the global
 * AppContext, and whether this app's main process is in the foreground.
 */
package com.belvalin.baseframework.base.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * 应用信息
 */
public class AppUtil {

    /**
     * 当前安装的版本名，取不到时为 ""
     */
    public static String getAppVersionName() {
        Context context = AppContext.getInstance();
        try {
            // Flags 0 ask only for basic package info. versionName is null when the manifest omits
            // it, hence the null check.
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 本应用进程是否在前台
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // The system may return null here, which is treated as not in the foreground.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only a process named exactly like the package matches. This app's other processes,
            // such as one with a ":remote" suffix, are skipped, and no match yields false.
            if (process.processName.equals(context.getPackageName())) {
                // Decides on the first match; any importance other than IMPORTANCE_FOREGROUND,
                // including merely visible, counts as background.
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
