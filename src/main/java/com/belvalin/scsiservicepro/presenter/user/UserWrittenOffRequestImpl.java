/*
 * Sends the fixed accountWrittenOff request and reports the String result under
 * REQUEST_USER_WRITTEN_OFF. super.onStart runs first. The ApiManager call then goes through the
 * RxSchedulerHelper transformer and ResponseBuilder.handleResult(String.class), and any error goes
 * to the inherited eConsumer instead of the listener's success path.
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
 * @Description: 账户注销接口
 */
public class UserWrittenOffRequestImpl extends JsonRequest {

    public UserWrittenOffRequestImpl(Map<String, Object> map, OnResponseListener listener) {
        super("accountWrittenOff",map, listener);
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
                        // onSuccess is reached only when handleResult emits; the string is
                        // forwarded as is.
                        listener.onSuccess(PresenterEnum.REQUEST_USER_WRITTEN_OFF, result);
                    }
                }, eConsumer);
    }
}
