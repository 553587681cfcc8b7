/*
 * Issues a request whose name the caller passes in and hands the String produced by
 * ResponseBuilder.handleResult to the listener tagged REQUEST_GET_INFO. onStart runs the base step
 * first, then the ApiManager call through the RxSchedulerHelper transformer. The subscription's
 * Disposable is dropped, hence the CheckResult suppression, and errors reach the inherited
 * eConsumer.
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
 * @Description: 获取用户信息接口
 */
public class UserInfoRequestImpl extends JsonRequest {

    /**
     * requestName goes straight to JsonRequest, so the caller decides which request is made while
     * the success tag stays fixed.
     */
    public UserInfoRequestImpl(String requestName, Map<String, Object> map, OnResponseListener listener) {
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
                        listener.onSuccess(PresenterEnum.REQUEST_GET_INFO, result);
                    }
                }, eConsumer);
    }


}
