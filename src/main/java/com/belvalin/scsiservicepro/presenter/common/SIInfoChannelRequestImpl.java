/*
 * Requests the channel list for the social-security information page and passes the reply on as a
 * raw String. The constructor fixes the request name and hands the caller's body and listener to
 * the inherited JsonRequest. onStart sends that body, has ResponseBuilder turn the reply into a
 * String and reports it under REQUEST_SI_INFO_CHANNEL. Errors in the stream go to the inherited
 * eConsumer.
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

/**
 * 社保信息页面频道接口
 */

public class SIInfoChannelRequestImpl extends JsonRequest {


    public SIInfoChannelRequestImpl(Map<String, Object> body, OnResponseListener listener) {
        super("getInformationType", body, listener);
    }

    /**
     * CheckResult lint is suppressed because the Disposable that subscribe returns is not kept.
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
                    public void accept(String s) throws Exception {
                        listener.onSuccess(PresenterEnum.REQUEST_SI_INFO_CHANNEL, s);
                    }
                }, eConsumer);
    }
}
