/*
 * Starts the Alipay verify service for one certification. It packs the URL and certify ID into a
 * fastjson object and passes it, with the activity, to the service. The service's response map is
 * then forwarded to the caller's FaceCallback as a JSON string.
 */
package com.belvalin.umidentifysdk.manage;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.belvalin.umidentifysdk.api.FaceCallback;

import java.util.Map;

public class UMsdk {

    public static void enter(Activity activity, String url, String certifyId, final FaceCallback callback) {
        // A null activity or an empty url or certifyId returns silently, so the callback is never
        // invoked.
        if (activity == null || TextUtils.isEmpty(url) || TextUtils.isEmpty(certifyId)) return;

        JSONObject requestObject = new JSONObject();
        requestObject.put("url", url);
        requestObject.put("certifyId", certifyId);

        ServiceFactory.build().startService(activity, requestObject, new ICallback() {
            @Override
            public void onResponse(Map<String, String> response) {
                // A null callback is allowed; the response is then dropped.
                if (callback != null)
                    callback.onResult(JSON.toJSONString(response));
            }
        });
    }
}
