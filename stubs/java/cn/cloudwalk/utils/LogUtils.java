package cn.cloudwalk.utils;

import android.util.Log;

// Stands in for the face engine's logger: android.util.Log.
public class LogUtils {

    public static void LOGI(String tag, String msg) {
        Log.i(tag, msg);
    }
}
