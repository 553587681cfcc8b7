// Stand-in for Alipay's sign-in (OAuth) task: no Alipay app is installed, so every sign-in comes back refused.
package com.alipay.sdk.auth;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

public class OpenAuthTask {

    /** Alipay is not installed: the answer carries no auth_code. */
    private static final int NOT_INSTALLED = 4001;

    public enum BizType {
        AccountAuth
    }

    public interface Callback {
        void onResult(int code, String msg, Bundle bundle);
    }

    public OpenAuthTask(Activity activity) {
    }

    public void execute(String scheme, BizType bizType, Map<String, String> params, Callback callback,
                        boolean showLoading) {
        callback.onResult(NOT_INSTALLED, "未安装支付宝", new Bundle());
    }
}
