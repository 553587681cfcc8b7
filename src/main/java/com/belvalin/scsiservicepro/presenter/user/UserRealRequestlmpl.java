/*
 * Sends the userReal request and passes the resulting UserRealEntity to the listener under
 * USERREAL. The map goes to JsonRequest with that fixed name. onStart runs the base step, then the
 * ApiManager call through the RxSchedulerHelper transformer and ResponseBuilder.handleResult, and
 * any error is sent to the inherited eConsumer.
 */
package com.belvalin.scsiservicepro.presenter.user;

import android.annotation.SuppressLint;
import android.util.Log;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.entity.mine.UserRealEntity;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class UserRealRequestlmpl extends JsonRequest {

    public UserRealRequestlmpl(Map<String, Object> map, OnResponseListener listener) {
        super("userReal", map, listener);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService().doInfo(body)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(UserRealEntity.class))
                .subscribe(new Consumer<UserRealEntity>() {
                    @Override
                    public void accept(UserRealEntity userRealBean) throws Exception {
                        // getClass() is called on the anonymous Consumer, so the tag is its simple
                        // name, and the message carries nothing from the entity.
                        Log.i(getClass().getSimpleName(), "accept: ");
                        listener.onSuccess(PresenterEnum.USERREAL, userRealBean);
                    }
                }, eConsumer);
    }
}
