/*
 * Helps decide why the app went to the background. isHome tells whether the top running task
 * belongs to a home-screen app, and isReflectScreen tells whether the lock screen is showing.
 */
package com.belvalin.scsiservicepro.common.utils;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * 防界面劫持：页面进入后台时，区分是用户回到桌面、锁屏，还是被其他应用覆盖。
 */
public class AntiHijackingUtil {

    /**
     * 当前最前面的任务是否为桌面（Launcher）。
     */
    public static boolean isHome(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is requested; no task, or a task with no top activity, counts as not
        // home.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return false;
        }
        String top = tasks.get(0).topActivity.getPackageName();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // Every app that answers the home intent counts, so any installed launcher is recognised,
        // not only the default one.
        List<ResolveInfo> homes = context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : homes) {
            if (top.equals(info.activityInfo.packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否处于锁屏状态。
     */
    public static boolean isReflectScreen(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km.isKeyguardLocked();
    }
}
