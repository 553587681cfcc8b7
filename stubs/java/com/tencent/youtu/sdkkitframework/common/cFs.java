package com.tencent.youtu.sdkkitframework.common;

import android.util.Log;

// Stands in for the face kit framework's (obfuscated) logger: android.util.Log.
public class cFs {

    public static void b(String tag, String msg) {
        Log.d(tag, msg);
    }
}
