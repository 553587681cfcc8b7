package com.tencent.could.huiyansdk.privatization;

import com.tencent.could.huiyansdk.manager.zdg;

// Stands in for the private flow's (obfuscated) result state: the app's config and result listeners.
public class aEi {

    public static final class ZrZ {
        public static final aEi a = new aEi();
    }

    public HuiYanResultCallBack a;

    public HuiYanConfigCallback b;

    /** Ends the flow with an error. */
    public void a(int errorCode, String errorMsg) {
        zdg.ZrZ.a.a(2, "HuiYanPrivateApiImp", "error code: " + errorCode + ", error msg: " + errorMsg);
    }
}
