/*
 * Sends a request whose name the caller chooses and delivers the unwrapped response as a String
 * under REQUEST_SICARD_AUTH. Because the name is not fixed, the same class serves any request
 * name, but every success is reported with this one tag. The flow is super.onStart, the
 * RxSchedulerHelper transformer, ResponseBuilder.handleResult(String.class), then the listener,
 * with errors sent to eConsumer.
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

/**
 * @Description: 社保卡认证接口
 */
public class SICardAuthRequestImpl extends JsonRequest {

    public SICardAuthRequestImpl(String requestName, Map<String, Object> map, OnResponseListener listener) {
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
                        // The result string is forwarded unread; errors take the eConsumer path
                        // and never reach this line.
                        listener.onSuccess(PresenterEnum.REQUEST_SICARD_AUTH, result);
                    }
                }, eConsumer);
    }


}
