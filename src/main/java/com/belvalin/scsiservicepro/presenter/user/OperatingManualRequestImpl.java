/*
 * Requests an operating manual and reports the reply as a String. Unlike the fixed-code requests,
 * the caller picks the interface code. The same class can therefore serve any code whose reply
 * should be routed as REQUEST_OPERATORS_MANUAL.
 */
package com.belvalin.scsiservicepro.presenter.user;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * 查询窗口操作手册
 */
public class OperatingManualRequestImpl extends JsonRequest {

    /**
     * funCode goes straight to the base class as the interface code, so whatever the caller passes
     * is what gets sent.
     */
    public OperatingManualRequestImpl(String funCode, Map<String,Object> params, OnResponseListener responseListener) {
        super(funCode, params, responseListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService().doInfo(body)
                .compose(RxSchedulerHelper.<String>switchNewThreadScheduler())
                .compose(ResponseBuilder.<String>handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // The tag stays REQUEST_OPERATORS_MANUAL whichever funCode was used.
                        listener.onSuccess(PresenterEnum.REQUEST_OPERATORS_MANUAL, s);
                    }
                }, eConsumer);
    }
}
