/*
 * Sends the userChange request and passes the UserChangeEntity produced by
 * ResponseBuilder.handleResult to the listener under USERCHANGE. onStart runs the base step, then
 * the service call through the RxSchedulerHelper transformer. Errors reach the inherited eConsumer
 * rather than this consumer.
 */
package com.belvalin.scsiservicepro.presenter.user;

import android.annotation.SuppressLint;
import android.util.Log;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.entity.mine.UserChangeEntity;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class UserChangeRequestlmpl extends JsonRequest {

    public UserChangeRequestlmpl(Map<String, Object> map, OnResponseListener listener) {
        super("userChange", map, listener);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService().doInfo(body)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(UserChangeEntity.class))
                .subscribe(new Consumer<UserChangeEntity>() {
                    @Override
                    public void accept(UserChangeEntity userRealBean) throws Exception {
                        // getClass() here runs on the anonymous Consumer, so the log tag is that
                        // class's simple name, not UserChangeRequestlmpl; the message carries no
                        // data from the result.
                        Log.i(getClass().getSimpleName(), "accept: ");
                        listener.onSuccess(PresenterEnum.USERCHANGE,userRealBean);
                    }
                }, eConsumer);
    }


}
