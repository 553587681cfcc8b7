package com.tencent.could.huiyansdk.privatization;

import com.tencent.could.huiyansdk.api.HuiYanAuthEventCallBack;

// Stands in for the private flow's (obfuscated) state: its config and the app's event listener.
public class zQG {

    public static final class ZrZ {
        public static final zQG a = new zQG();
    }

    public HuiYanPrivateConfig a;

    public HuiYanAuthEventCallBack b;
}
