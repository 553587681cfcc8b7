/*
 * Checks whether the device can use fingerprint login and stores each user's on/off choice in that
 * user's own preferences file. init probes the sensor, reports a state code through the listener
 * before it returns, and hands back the same FingerprintIdentify object for the caller to reuse.
 * The choice is kept as a string under one key, and an empty string means no choice yet. Every
 * accessor builds the file name from the current user at call time, so switching users switches
 * files.
 */
package com.belvalin.scsiservicepro.common.funs.fingerprint;

import android.content.Context;

import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.baseframework.base.utils.SharedPreferenceUtil;
import com.dds.fingerprintidentify.FingerprintIdentify;

/**
 * 指纹登录：设备能力检查，以及按用户保存的开关状态（"1" 开启，"0" 关闭，空为未设置），
 * 保存在名为 "fingerprint_" 加当前用户 id 的配置文件中。
 */
public class FingerprintManager {
    private static final String FINGERPRINT_LABEL = "fingerprint_";
    private static final String FINGERPRINT_STATE = "fingerprint_state";

    public interface OnFingerprintInitListener {
        /**
         * @param state 0 可以使用指纹；1 设备支持但未录入指纹；-1 设备不支持指纹
         */
        void callBack(int state);
    }

    /**
     * 检查指纹传感器（页面识别用的同一个）的能力并通过 listener 立即回报，返回该传感器对象
     */
    public static FingerprintIdentify init(Context context, OnFingerprintInitListener listener) {
        FingerprintIdentify identify = new FingerprintIdentify(context);
        // Hardware is checked first, so a device without a sensor reports -1 and enrolment is
        // never queried.
        if (!identify.isHardwareEnable()) {
            listener.callBack(-1);
        } else if (!identify.isRegisteredFingerprint()) {
            listener.callBack(1);
        } else {
            listener.callBack(0);
        }
        return identify;
    }

    public static String getFingerprintState(Context context) {
        return (String) SharedPreferenceUtil.getValue(context, getName(context), FINGERPRINT_STATE, "");
    }

    public static void setFingerprintState(Context context, String state) {
        SharedPreferenceUtil.saveValue(context, getName(context), FINGERPRINT_STATE, state);
    }

    /**
     * 用户是否已对指纹登录做过选择（开启或关闭）
     */
    public static boolean isFingerprintLockSet(Context context) {
        // True for both "1" and "0"; only the unset default gives false.
        return !"".equals(getFingerprintState(context));
    }

    public static void clear(Context context) {
        SharedPreferenceUtil.clear(context, getName(context));
    }

    private static String getName(Context context) {
        return FINGERPRINT_LABEL + LocalData.getUser(context).getUserId();
    }
}
