/*
 * Sends a caller-named request and passes the String result to the listener under REQUEST_LOGIN.
 * super.onStart runs before the service call. The response then goes through the RxSchedulerHelper
 * transformer and ResponseBuilder.handleResult(String.class), and errors reach the inherited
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
 * @Description: 用户登录接口
 */
public class UserLoginRequestImpl extends JsonRequest {

    /**
     * The request name comes from the caller and is handed to JsonRequest unchanged, while the
     * success tag is always REQUEST_LOGIN.
     */
    public UserLoginRequestImpl(String requestName, Map<String, Object> map, OnResponseListener listener) {
        super(requestName, map, listener);
    }

    /**
     * The Disposable from subscribe is discarded; the CheckResult lint warning about that is
     * suppressed.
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
                    public void accept(String result) throws Exception {
                        listener.onSuccess(PresenterEnum.REQUEST_LOGIN, result);
                    }
                }, eConsumer);
    }


}
