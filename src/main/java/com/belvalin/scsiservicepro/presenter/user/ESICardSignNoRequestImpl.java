/*
 * Sends the body through doInfo and delivers the String result to the listener tagged
 * REQUEST_ESICARD_SIGNNO. The request name is not fixed here: the caller supplies it and it is
 * passed straight to JsonRequest, so the same class works for whichever name is given.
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

public class ESICardSignNoRequestImpl extends JsonRequest {

    public ESICardSignNoRequestImpl(String requestUrl, Map<String, Object> body, OnResponseListener listener) {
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
                .compose(ResponseBuilder.handleResult(String .class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String psResult) throws Exception {
                        // Whatever name was used, the result is always tagged
                        // REQUEST_ESICARD_SIGNNO; errors go to eConsumer.
                        listener.onSuccess(PresenterEnum.REQUEST_ESICARD_SIGNNO, psResult);
                    }
                },eConsumer);

    }
}
