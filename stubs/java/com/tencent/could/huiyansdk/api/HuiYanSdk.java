package com.tencent.could.huiyansdk.api;

import android.content.Context;

import com.tencent.could.huiyansdk.callback.LoggerInfoCallBack;
import com.tencent.could.huiyansdk.entity.AuthUiConfig;
import com.tencent.could.huiyansdk.entity.CompareResult;
import com.tencent.could.huiyansdk.entity.HuiYanSdkConfig;
import com.tencent.could.huiyansdk.manager.zdg;
import com.tencent.could.huiyansdk.privatization.ZrZ;

// Stands in for the liveness SDK's entry points; with no camera or liveness engine, a check never starts.
public class HuiYanSdk {

    private static final String TAG = "HuiYanSdk";

    public static void init(Context context) {
        com.tencent.could.huiyansdk.base.ZrZ.ZrZ_2.a.a(context.getApplicationContext());
    }

    public static void release() {
        HuiYanSdkImp.getInstance().eventCallBack = null;
    }

    public static void setLoggerCallback(String key, LoggerInfoCallBack loggerCallBack) {
    }

    public static void setHuiYanSdkEventCallback(HuiYanAuthEventCallBack callBack) {
        HuiYanSdkImp.getInstance().eventCallBack = callBack;
    }

    /**
     * Empty in this stub, so the check-page settings have no effect; the real SDK keeps them for
     * its check page.
     */
    public static void setAuthUiConfig(AuthUiConfig authUiConfig) {
    }

    public static void startHuiYanCheck(HuiYanSdkConfig config, ZrZ callBack) {
        zdg.ZrZ.a.a(2, TAG, "no liveness engine, check not started");
    }

    public static void setTuringVideoParams(String params, String extraInfo) {
    }

    public static void startNextStepByLight(String lightData) {
        zdg.ZrZ.a.a(2, TAG, "no check running, light data dropped");
    }

    public static void stopAuthAction(CompareResult result) {
        zdg.ZrZ.a.a(1, TAG, "no check running to stop");
    }
}
