/*
 * Sends a request whose name the caller supplies and hands the String from
 * ResponseBuilder.handleResult to the listener. onStart runs super.onStart, the ApiManager call
 * and the RxSchedulerHelper transformer in that order. Errors are sent to eConsumer.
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

public class UserRegisterRequestImpl extends JsonRequest {


    public UserRegisterRequestImpl(String requestName, Map<String, Object> map, OnResponseListener listener) {
        super(requestName, map, listener);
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
                    public void accept(String result) throws Exception {
                        // The success tag is REQUEST_LEGAL_REGISTER, the same one
                        // LegalRegisterRequestImpl uses, so a listener receiving both tells them
                        // apart only by the payload type: String here, LegalEntity there.
                        listener.onSuccess(PresenterEnum.REQUEST_LEGAL_REGISTER, result);
                    }
                }, eConsumer);
    }
}
