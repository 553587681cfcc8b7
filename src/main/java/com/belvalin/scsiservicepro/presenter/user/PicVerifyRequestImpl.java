/*
 * Checks a picture captcha answer against the server and passes the String reply to the listener.
 * As in PicRequestImpl, the caller supplies the interface code. Any error from the call goes to
 * eConsumer.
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
 * 校验图片验证码
 */
public class PicVerifyRequestImpl extends JsonRequest {

    /**
     * The caller-chosen code is forwarded unchanged as the interface code.
     */
    public PicVerifyRequestImpl(String code,Map<String, Object> params, OnResponseListener responseListener) {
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
                        // Tagged REQUEST_PIC_VERIFY, which is distinct from REQUEST_PIC, so one
                        // listener can tell fetching the captcha apart from checking it.
                        listener.onSuccess(PresenterEnum.REQUEST_PIC_VERIFY,rs);
                    }
                }, eConsumer);
    }
}
