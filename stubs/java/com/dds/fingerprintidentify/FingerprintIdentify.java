// Stand-in for the fingerprint sensor: one enrolled finger unless a test removes the sensor; each scan matches or not as scanMatches says.
package com.dds.fingerprintidentify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dds.fingerprintidentify.base.BaseFingerprint;

public class FingerprintIdentify {

    /**
     * Whether the finger laid on the sensor is the enrolled one; a test can flip it.
     */
    public static boolean scanMatches = true;

    /**
     * Whether the device has a sensor (with the finger enrolled); a test can flip it.
     */
    public static boolean hasSensor = true;

    /** A finger is laid on the sensor once a second while identification runs. */
    private static final int SCAN_INTERVAL = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable scan;

    public FingerprintIdentify(Context context) {
    }

    public boolean isHardwareEnable() {
        return hasSensor;
    }

    public boolean isRegisteredFingerprint() {
        return hasSensor;
    }

    /**
     * Scans until the finger matches or maxAvailableTimes scans have failed; without a sensor nothing is scanned.
     */
    public void startIdentify(final int maxAvailableTimes, final BaseFingerprint.FingerprintIdentifyListener listener) {
        cancelIdentify();
        if (!isRegisteredFingerprint()) {
            return;
        }
        scan = new Runnable() {
            private int availableTimes = maxAvailableTimes;

            @Override
            public void run() {
                if (scanMatches) {
                    listener.onSucceed();
                } else if (--availableTimes > 0) {
                    listener.onNotMatch(availableTimes);
                    handler.postDelayed(this, SCAN_INTERVAL);
                } else {
                    listener.onFailed();
                }
            }
        };
        handler.postDelayed(scan, SCAN_INTERVAL);
    }

    public void cancelIdentify() {
        if (scan != null) {
            handler.removeCallbacks(scan);
        }
    }
}
