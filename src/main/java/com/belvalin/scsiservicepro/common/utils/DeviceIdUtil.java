package com.belvalin.scsiservicepro.common.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备标识。
 */
public class DeviceIdUtil {

    /**
     * 系统的 ANDROID_ID（每台设备、每个签名一个）。
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
