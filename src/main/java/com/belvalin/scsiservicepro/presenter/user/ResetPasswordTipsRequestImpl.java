/*
 * Fetches password-strength hint text and hands the reply to the listener as a String. The
 * constructor fixes the interface code. onStart runs the base step, sends the inherited body
 * through doInfo, and routes the result to the listener or any error to eConsumer.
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
 * InterfaceCode:ResetPasswordTips
 * 密码强度提示
 */
public class ResetPasswordTipsRequestImpl extends JsonRequest {
    /**
     * The interface code ResetPasswordTips is fixed; only the parameter map comes from the caller.
     */
    public ResetPasswordTipsRequestImpl(Map<String,Object> params, OnResponseListener responseListener) {
        super("ResetPasswordTips", params, responseListener);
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
                        // Listeners must match the exact constant RESETPASSWORDTIPS to pick up
                        // this reply.
                        listener.onSuccess(PresenterEnum.RESETPASSWORDTIPS, s);
                    }
                }, eConsumer);
    }
}
