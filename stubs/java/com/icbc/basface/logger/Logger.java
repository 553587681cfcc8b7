package com.icbc.basface.logger;

import android.util.Log;

// Stands in for the face-check SDK's logger: android.util.Log.
public class Logger {

    private static final String TAG = "BASFace";

    public static void LOGD(String msg) {
        Log.d(TAG, msg);
    }

    public static void LOGD(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void LOGE(String msg) {
        Log.e(TAG, msg);
    }

    public static void LOGE(String tag, String msg) {
        Log.e(tag, msg);
    }
}
