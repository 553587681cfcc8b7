/*
 * Sends the body through doInfo under the request name "signReturn" and delivers the String result
 * to the listener tagged REQUEST_SIGN_RETURN. The constructor also writes the same name into the
 * static MemeryCatch.requestUrl. Building this object therefore changes state visible to any other
 * code that reads that field, even if onStart is never called.
 */
package com.belvalin.scsiservicepro.presenter.user;

import android.annotation.SuppressLint;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.MemeryCatch;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class ESICardSignReturnRequestImpl extends JsonRequest {

    public ESICardSignReturnRequestImpl(Map<String, Object> body, OnResponseListener listener) {
        super("signReturn", body, listener);
        MemeryCatch.requestUrl = "signReturn" ;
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
                    public void accept(String s) throws Exception {
                        listener.onSuccess(PresenterEnum.REQUEST_SIGN_RETURN, s);
                    }
                },eConsumer);

    }
}
