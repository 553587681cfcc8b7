/*
 * Sends a second signature-number check and passes the server's String reply to the listener.
 * onStart calls the shared doInfo service with the inherited body and moves the work through the
 * scheduler helper. handleResult keeps the reply as a String, which goes to the listener, while
 * errors go to eConsumer.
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
 * InterfaceCode:SecondVerifySignNo
 * 互联网医保 - 二次校验签名号（互认电子社
 * 保卡）
 */
public class ESICardSecondVerifySignNoRequestImpl extends JsonRequest {
    /**
     * The interface code SecondVerifySignNo is fixed here; only the params vary from one call to
     * the next.
     */
    public ESICardSecondVerifySignNoRequestImpl(Map<String, Object> params, OnResponseListener responseListener) {
        super("SecondVerifySignNo", params, responseListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService().doInfo(body)
                .compose(RxSchedulerHelper.<String>switchNewThreadScheduler())
                .compose(ResponseBuilder.<String>handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String resultJson) throws Exception {
                        // The value is forwarded as text without parsing, so the listener has to
                        // interpret it.
                        listener.onSuccess(PresenterEnum.REQUEST_ESICARD_SECOND_VERIFY, resultJson);
                    }
                }, eConsumer);
    }
}
