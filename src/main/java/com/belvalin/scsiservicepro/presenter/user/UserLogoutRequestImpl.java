/*
 * Sends the fixed userLogout request with the caller's map and reports the String produced by
 * ResponseBuilder.handleResult under REQUEST_LOGOUT. onStart runs super.onStart, then the
 * ApiManager call through the RxSchedulerHelper transformer. Errors reach eConsumer rather than
 * onSuccess.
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
 * @Description: 退出登陆接口
 */
public class UserLogoutRequestImpl extends JsonRequest {

    public UserLogoutRequestImpl( Map<String, Object> map, OnResponseListener listener) {
        super("userLogout",map, listener);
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
                        // Success here means handleResult emitted a value; the string itself is
                        // passed on without being read.
                        listener.onSuccess(PresenterEnum.REQUEST_LOGOUT, result);
                    }
                }, eConsumer);
    }
}
