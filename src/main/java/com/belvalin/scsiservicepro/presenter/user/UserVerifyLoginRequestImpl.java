/*
 * Sends the verificationCodeLogin request with the caller's map and gives the String from
 * ResponseBuilder.handleResult to the listener under REQUEST_VERIFY_LOGIN. The request name is
 * fixed in the constructor. onStart runs the base step, then the ApiManager call through the
 * RxSchedulerHelper transformer, and failures reach the inherited eConsumer.
 */
package com.belvalin.scsiservicepro.presenter.user;

import android.annotation.SuppressLint;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * 验证码登录
 */
public class UserVerifyLoginRequestImpl extends JsonRequest {

    public UserVerifyLoginRequestImpl(Map<String, Object> map, OnResponseListener listener) {
        super("verificationCodeLogin", map, listener);
    }

    /**
     * The Disposable from subscribe is not stored, so this class has no handle on the running
     * call; the annotation silences the lint check for that.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService().doInfo(body)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        listener.onSuccess(PresenterEnum.REQUEST_VERIFY_LOGIN, result);
                    }
                }, eConsumer);
    }
}
