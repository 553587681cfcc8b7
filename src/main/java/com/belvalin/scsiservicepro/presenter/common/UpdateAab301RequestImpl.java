/*
 * Sends the updateAab301 request with the caller's body and reports the reply to the listener as a
 * raw String under REQUEST_UPDATE_AAB301. The reply is logged first. No code is checked here, so
 * whatever handleResult lets through counts as success. Stream errors go to the inherited
 * eConsumer.
 */
package com.belvalin.scsiservicepro.presenter.common;

import android.annotation.SuppressLint;
import android.util.Log;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * 参保单位 更新aab301
 */

public class UpdateAab301RequestImpl extends JsonRequest {


    public UpdateAab301RequestImpl(Map<String, Object> body, OnResponseListener listener) {
        super("updateAab301", body, listener);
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
                        // Logs the whole reply. The tag comes from the anonymous Consumer, because
                        // getClass() inside it resolves to that inner class.
                        Log.i(getClass().getSimpleName(),"accept: "+s);
                        listener.onSuccess(PresenterEnum.REQUEST_UPDATE_AAB301, s);
                    }
                }, eConsumer);
    }
}
