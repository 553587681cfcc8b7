package com.tencent.could.huiyansdk.base;

import android.content.Context;

// Stands in for the liveness SDK's (obfuscated) holder of the application context.
public class ZrZ {

    public static final class ZrZ_2 {
        public static final ZrZ a = new ZrZ();
    }

    private Context context;

    /** @return the application context given to HuiYanSdk.init, or null before it */
    public Context a() {
        return context;
    }

    public void a(Context context) {
        this.context = context;
    }
}
