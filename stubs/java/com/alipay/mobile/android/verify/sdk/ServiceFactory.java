// Stand-in for Alipay's identity-verification service: no Alipay app is installed, so each verification comes back cancelled.
package com.alipay.mobile.android.verify.sdk;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;

import java.util.HashMap;
import java.util.Map;

public class ServiceFactory {

    /** resultStatus of a verification the user did not go through. */
    private static final String CANCELLED = "6001";

    public static ServiceFactory build() {
        return new ServiceFactory();
    }

    public void startService(Activity activity, JSONObject request, ICallback callback) {
        Map<String, String> response = new HashMap<>();
        response.put("resultStatus", CANCELLED);
        callback.onResponse(response);
    }
}
