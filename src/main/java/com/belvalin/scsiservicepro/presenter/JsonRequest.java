/*
 * Builds the signed, encrypted JSON body for one API call and sends failures to ErrorFactory. The
 * constructor stores the method name, parameters and listener. onStart calls rebuildBody, which
 * gathers common device fields, encrypts the parameters, signs the sorted map through
 * ParamsBuilder and stores the result in body. Errors reported through eConsumer go to
 * onErrorRebuild.
 */
package com.belvalin.scsiservicepro.presenter;

import android.os.Build;
import android.text.TextUtils;

import com.apache.commons.codec.binary.Base64;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.api.RequestAction;
import com.belvalin.baseframework.base.network.retrofit.builder.RequestBuilder;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorAction;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.utils.AppContext;
import com.belvalin.baseframework.base.utils.AppUtil;
import com.belvalin.baseframework.base.utils.DateUtil;
import com.belvalin.baseframework.base.utils.DeviceUtil;
import com.belvalin.baseframework.base.utils.RSAUtils;
import com.belvalin.scsiservicepro.common.data.KeyConstants;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.RequestBody;

/**
 * Json接口请求
 */

public class JsonRequest implements RequestAction {

    protected String apiMethod;
    protected Map<String, Object> paramMap;
    protected OnResponseListener listener;
    protected RequestBody body;
    protected ErrorAction eConsumer = new ErrorAction() {
        @Override
        public void onError(ErrorBody errorBody) {
            JsonRequest.this.onErrorRebuild(errorBody);
        }
    };

    public JsonRequest(String method, Map<String, Object> paramsMap, OnResponseListener listener) {
        this.apiMethod = method;
        this.paramMap = paramsMap;
        this.listener = listener;
    }

    @Override
    public void onStart() {
        // Rebuilding on every start gives each attempt a fresh timestamp and the current token.
        rebuildBody();
    }

    @Override
    public void onErrorRebuild(ErrorBody errorBody) {
        ErrorFactory.filter(errorBody, listener, this);
    }

    private void rebuildBody() {
        // A TreeMap keeps the keys in alphabetical order, which makes the string that
        // ParamsBuilder signs deterministic.
        SortedMap<String, Object> params = new TreeMap<>();

        params.put("appVersion", AppUtil.getAppVersionName());
        params.put("deviceNo", AppContext.getDeviceId());
        params.put("deviceType", DeviceUtil.getPhoneModel());
        params.put("method", apiMethod);
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("timestamp", DateUtil.getTimestamp());

        String token = LocalData.getUserToken(AppContext.getInstance());
        // An empty string, rather than a missing key, keeps token in the signed set every time. A
        // null value would also make ParamsBuilder fail when it calls toString.
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        } else {
            params.put("token", "");
        }

        if (paramMap == null) {
            params.put("params", "");
        } else {
            String json = new Gson().toJson(paramMap);
            // The Gson JSON of paramMap is RSA-encrypted with the server public key and then
            // Base64-encoded; a null map sends an empty string instead.
            params.put("params", Base64.encodeBase64String(RSAUtils.encrypt(RSAUtils.parsePublicKey(KeyConstants.SERVER_PUBLIC_KEY), new byte[][]{json.getBytes()})));
        }

        // sign is added only after signing, so it is not part of the signed string.
        params.put("sign", ParamsBuilder.buildSignData(params));

        // With HTML escaping disabled, Gson keeps characters such as the Base64 padding '='
        // literal instead of writing them as unicode escapes.
        body = RequestBuilder.createBody(new GsonBuilder().disableHtmlEscaping().create().toJson(params));
    }
}
