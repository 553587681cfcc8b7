/*
 * Static pass-through to AppContext.getDeviceId for callers that hold a Context.
 */
package com.belvalin.scsiservicepro.common.utils;

import android.content.Context;

import com.belvalin.baseframework.base.utils.AppContext;

/**
 * 设备标识：与接口请求的 deviceNo 是同一个值（{@link AppContext#getDeviceId()}）。
 */
public class DeviceIdUtil {

    public static String getDeviceId(Context context) {
        return AppContext.getDeviceId();
    }
}
