/*
 * Requests a picture captcha and passes the String reply to the listener. The interface code comes
 * from the caller. The rest follows the shared pattern: base start step, doInfo call, String
 * conversion, then dispatch to the listener or eConsumer.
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
 * 图片验证码
 */
public class PicRequestImpl extends JsonRequest {

    /**
     * code is forwarded unchanged as the interface code, so a wrong code reaches the server as is.
     */
    public PicRequestImpl(String code,Map<String, Object> params, OnResponseListener responseListener) {
        super(code, params, responseListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService().doInfo(body)
                .compose(RxSchedulerHelper.<String>switchNewThreadScheduler())
                .compose(ResponseBuilder.<String>handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String rs) throws Exception {
                        // Replies are tagged REQUEST_PIC regardless of which code was sent.
                        listener.onSuccess(PresenterEnum.REQUEST_PIC,rs);
                    }
                },eConsumer);
    }
}
