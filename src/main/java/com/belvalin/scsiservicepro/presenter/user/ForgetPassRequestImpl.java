/*
 * Sends the body through doInfo under a caller-supplied request name and passes the String result
 * to the listener tagged REQUEST_RESET_PASS. onStart calls the parent's onStart before building
 * the chain, then subscribes with a success consumer and the inherited eConsumer for errors.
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
 * 忘记密码更改
 */
public class ForgetPassRequestImpl extends JsonRequest {


    public ForgetPassRequestImpl(String requestUrl, Map<String, Object> body, OnResponseListener listener) {
        super(requestUrl, body, listener);
    }
    /**
     * The Disposable from subscribe is not kept, and this silences the lint check for it.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService()
                .doInfo(this.body)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        // The tag stays the same whatever request name the caller passed.
                        listener.onSuccess(PresenterEnum.REQUEST_RESET_PASS, result);
                    }
                },eConsumer);

    }
}
