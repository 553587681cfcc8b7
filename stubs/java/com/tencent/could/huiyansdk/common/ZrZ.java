package com.tencent.could.huiyansdk.common;

import android.hardware.Camera;

// Stands in for the liveness SDK's (obfuscated) camera holder; no camera is opened.
public class ZrZ {

    public static final class ZrZ_2 {
        public static final ZrZ a = new ZrZ();
    }

    /** SDK version. */
    public String d;

    /** @return the open camera: none */
    public Camera b() {
        return null;
    }
}
