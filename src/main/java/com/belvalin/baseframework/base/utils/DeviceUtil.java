/*
 * Exposes the device model string from android.os.Build.MODEL.
 */
package com.belvalin.baseframework.base.utils;

import android.os.Build;

/**
 * 设备信息
 */
public class DeviceUtil {

    /**
     * 手机型号
     */
    public static String getPhoneModel() {
        return Build.MODEL;
    }
}
