/*
 * Sends the phone-binding validation request and decides success from the reply's own JSON.
 * onStart sends the inherited body and takes the reply as a String, which it parses with org.json.
 * A code of "0" reports the unparsed string under REQUEST_USER_TEL_VAL. Other codes fail with the
 * server's message.
 */
package com.belvalin.scsiservicepro.presenter.common;

import android.annotation.SuppressLint;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @功能：此类是关联手机号的时候接口实现类
 */
public class UserTelValidateRequestImpl extends JsonRequest {


    public UserTelValidateRequestImpl(Map<String, Object> body, OnResponseListener listener) {
        super("userTelValidate", body, listener);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService().doInfo(body)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // A missing "code" key throws JSONException, which the catch below
                            // handles.
                            if (jsonObject.getString("code").equals("0")){
                                listener.onSuccess(PresenterEnum.REQUEST_USER_TEL_VAL,s);
                            }else{
                                // This failure always carries 0 as its code, not the server's
                                // code. A missing "msg" key also throws and is caught below.
                                listener.onFailed(new ErrorBody(0, jsonObject.getString("msg")));
                            }

                        } catch (JSONException e) {
                            // Any JSON problem, such as a reply that is not an object, is reported
                            // to the listener as code -1 with a fixed parse-error message, rather
                            // than reaching eConsumer.
                            listener.onFailed(new ErrorBody(-1, "数据解析出错"));
                            e.printStackTrace();
                        }

                    }
                }, eConsumer);

    }
}
