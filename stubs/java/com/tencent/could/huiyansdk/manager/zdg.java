package com.tencent.could.huiyansdk.manager;

import android.util.Log;

// Stands in for the liveness SDK's (obfuscated) logger: android.util.Log.
public class zdg {

    public static final class ZrZ {
        public static final zdg a = new zdg();
    }

    /**
     * @param level 1 debug, else info
     */
    public void a(int level, String tag, String msg) {
        Log.println(level <= 1 ? Log.DEBUG : Log.INFO, tag, msg);
    }
}
