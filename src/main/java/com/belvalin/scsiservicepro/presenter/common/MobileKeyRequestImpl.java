/*
 * Fetches a dynamic key pair from the server and hands the raw response to a listener. The caller
 * supplies the parameters and the listener, then calls onStart. onStart serializes the map to
 * JSON, posts it via ApiManager, and parses the reply. A "200001" code logs the user out, and
 * nonempty n1/n2 values under "data" are passed to DynamicKeyManager.initKeys. Whatever happens
 * during parsing, onSuccess receives the raw string once per response; transport errors go to
 * onFailed instead.
 */
package com.belvalin.scsiservicepro.presenter.common;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.builder.RequestBuilder;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorAction;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.baseframework.base.utils.AppContext;
import com.belvalin.scsiservicepro.common.utils.DynamicKeyManager;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;

import io.reactivex.functions.Consumer;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * 获取动态密钥请求
 */

public class MobileKeyRequestImpl {

    private static final String TAG = "MobileKeyRequestImpl";
    private Map<String, Object> paramMap;
    /**
     * Must be non-null, because every response and error path calls it.
     */
    private OnResponseListener listener;

    public MobileKeyRequestImpl(Map<String, Object> paramMap, OnResponseListener listener) {
        this.paramMap = paramMap;
        this.listener = listener;
    }

    public void onStart() {
        String paramJsonStr = new Gson().toJson(paramMap);
        Log.e(TAG, "请求参数: " + paramJsonStr);

        RequestBody body = RequestBuilder.createBody(paramJsonStr);
        ApiManager.getService().getMobileKey(body)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String response) throws Exception {
                        Log.e(TAG, "获取动态密钥响应");
                        // Records whether onSuccess has already been attempted, so the catch block
                        // below never reports the same response twice.
                        boolean delivered = false;
                        try {
                            JSONObject jsonObject = JSONObject.parseObject(response);
                            // The code is compared as a string, so {"code":"200001"} logs out, but
                            // a numeric {"code":200001} yields an Integer and does not.
                            if ("200001".equals(jsonObject.get("code"))) {
                                // 退出登录
                                LocalData.logout(AppContext.getInstance());
                            }
                            // Logout does not stop processing; keys are still parsed and onSuccess
                            // still fires afterward.
                            if (jsonObject.containsKey("data")) {
                                Object data = jsonObject.get("data");
                                JSONObject dataJsonObj;
                                // Accepts both {"data":"{\"n1\":..}"} (nested JSON text, parsed
                                // again) and {"data":{"n1":..}} (already an object).
                                if (data instanceof String) {
                                    dataJsonObj = JSONObject.parseObject((String) data);
                                } else if (data instanceof JSONObject) {
                                    dataJsonObj = (JSONObject) data;
                                } else {
                                    // A "data" key holding null throws a NullPointerException
                                    // here; the catch then delivers the response because delivered
                                    // is still false.
                                    Log.e(TAG, "data字段类型未知: " + data.getClass().getName());

                                    delivered = true;
                                    listener.onSuccess(PresenterEnum.REQUEST_MOBILE_KEY, response);
                                    return;
                                }

                                String n1 = dataJsonObj.getString("n1");
                                String n2 = dataJsonObj.getString("n2");

                                // Both values are required; if either is missing or empty, the
                                // keys are left as they were, yet the response is still delivered
                                // as a success.
                                if (!TextUtils.isEmpty(n1) && !TextUtils.isEmpty(n2)) {

                                    DynamicKeyManager.initKeys(n1,n2);
                                    Log.e(TAG, "动态密钥初始化完成");

                                } else {
                                    Log.e(TAG, "动态密钥数据为空");
                                }
                            } else {
                                Log.e(TAG, "响应中不包含data字段");
                            }

                            // Set before the call, so an exception thrown inside the listener is
                            // only logged, not answered with a second onSuccess.
                            delivered = true;
                            listener.onSuccess(PresenterEnum.REQUEST_MOBILE_KEY, response);

                        } catch (Exception e) {
                            Log.e(TAG, "解析动态密钥失败: " + e.getMessage());
                            e.printStackTrace();

                            // Covers non-JSON bodies and parse failures, which still reach the
                            // listener as success with the raw string.
                            if (!delivered) {
                                listener.onSuccess(PresenterEnum.REQUEST_MOBILE_KEY, response);
                            }
                        }
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(ErrorBody body) {
                        Log.e(TAG, "请求失败: " + body.toString());
                        // Only this error path reports onFailed; onSuccess is not called for this
                        // request.
                        listener.onFailed(body);
                    }
                });
    }

}
