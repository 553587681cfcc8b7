/*
 * Identifies some vendor ROMs from Build fields and switches the status bar text between dark and
 * light.
 */
package com.belvalin.baseframework.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 系统（ROM）判断与状态栏字体颜色
 */
public class OsUtil {

    public static boolean isMIUI() {
        // Checks only the manufacturer string, case-insensitively, not the installed ROM itself.
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isFlyme() {
        // Matches "flyme" anywhere in the build display string, ignoring case.
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    /**
     * 状态栏字体设为深色（black 为 true）或浅色，Android 6.0 以上有效
     */
    public static void setStatusBarFontBlack(Activity activity, boolean black) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M); on earlier versions the method
        // returns without any change.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        // Reads the current flags first so that only the light-status-bar bit changes and the
        // other system UI flags stay as they are.
        int flags = decorView.getSystemUiVisibility();
        if (black) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
