/*
 * Keeps the application Context in a static field set by init. It also derives a per-install
 * device id stored through SharedPreferenceUtil. init must run first; otherwise getInstance
 * returns null and getDeviceId passes null to SharedPreferenceUtil.
 */
package com.belvalin.baseframework.base.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 全局的应用上下文。Application 创建时调用 init 传入自身。
 * 本类不继承 Context：静态的 getDeviceId 与 Context 的实例方法 getDeviceId 同名。
 */
public class AppContext {

    private static final String DEVICE_DATA = "device_data";
    private static final String DEVICE_ID = "device_id";

    private static Context instance;

    public static void init(Context context) {
        // Storing the application context rather than the given one keeps an Activity from being
        // held by a static field.
        instance = context.getApplicationContext();
    }

    public static Context getInstance() {
        return instance;
    }

    /**
     * 设备标识：首次调用时生成并保存，之后一直返回同一个值
     */
    public static synchronized String getDeviceId() {
        // The method is synchronized so that two first callers cannot both see an empty value and
        // save different ids.
        String deviceId = (String) SharedPreferenceUtil.getValue(instance, DEVICE_DATA, DEVICE_ID, "");
        if (TextUtils.isEmpty(deviceId)) {
            // Gives 32 hex characters: a random UUID with its four hyphens removed.
            deviceId = UUID.randomUUID().toString().replace("-", "");
            SharedPreferenceUtil.saveValue(instance, DEVICE_DATA, DEVICE_ID, deviceId);
        }
        return deviceId;
    }
}
