/*
 * Sends a "clearCache" request with the caller's map and passes the server's String reply to the
 * listener. onStart runs the superclass start step, then posts the inherited body through
 * ApiManager's doInfo. It applies the scheduler and String result transformers and reports success
 * under REQUEST_CLEAR_CACHE. Failures anywhere in the chain go to the inherited eConsumer.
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

public class ClearServerCacheRequestImpl extends JsonRequest {

    public ClearServerCacheRequestImpl(Map<String, Object> map, OnResponseListener onResponseListener) {
        super("clearCache", map, onResponseListener);
    }

    /**
     * The returned Disposable is dropped, so the CheckResult lint warning is suppressed.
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
                        // Logs the reply text first. A throw from the listener call below reaches
                        // eConsumer through RxJava's onError path.
                        Log.i(getClass().getSimpleName(),"accept: " + entity);
                        listener.onSuccess(PresenterEnum.REQUEST_CLEAR_CACHE, entity);
                    }
                }, eConsumer);
    }
}
