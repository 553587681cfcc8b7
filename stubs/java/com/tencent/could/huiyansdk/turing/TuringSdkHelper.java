package com.tencent.could.huiyansdk.turing;

import android.content.Context;

import com.tencent.could.huiyansdk.manager.zdg;

// Stands in for the liveness SDK's risk-check (Turing) module, which is not present.
public class TuringSdkHelper {

    private static final TuringSdkHelper INSTANCE = new TuringSdkHelper();

    public static TuringSdkHelper getInstance() {
        return INSTANCE;
    }

    /** @return "": no module */
    public String getVersion() {
        return "";
    }

    public void initTuringModuleWithAuth(Context context, String riskLicense) {
        zdg.ZrZ.a.a(2, "TuringSdkHelper", "no risk-check module");
    }
}
