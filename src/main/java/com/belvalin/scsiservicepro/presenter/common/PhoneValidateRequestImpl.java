/*
 * Sends a request under a method name picked by the caller and forwards the String reply to the
 * listener. onStart runs the superclass start step, posts the inherited body through doInfo, and
 * applies the scheduler and String result transformers. A result is reported as
 * REQUEST_PHONE_VALIDATE, and errors go to the inherited eConsumer.
 */
package com.belvalin.scsiservicepro.presenter.common;

import android.annotation.SuppressLint;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class PhoneValidateRequestImpl extends JsonRequest {

    public PhoneValidateRequestImpl(String methodName, Map<String, Object> map, OnResponseListener onResponseListener) {
        super(methodName, map, onResponseListener);
    }

    /**
     * Lint is suppressed because the call's Disposable is dropped after subscribe.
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
                    public void accept(String entity) throws Exception {
                        // The reply is passed on as received, and the tag stays the same for any
                        // method name used.
                        listener.onSuccess(PresenterEnum.REQUEST_PHONE_VALIDATE, entity);
                    }
                }, eConsumer);
    }
}
