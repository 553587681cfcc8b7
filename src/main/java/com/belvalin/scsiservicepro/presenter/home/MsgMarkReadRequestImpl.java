/*
 * Marks messages as read. onStart posts the inherited body under the name "readMsg", decodes the
 * reply as a String and hands that string to the listener tagged REQUEST_MSG_MARK. Errors go to
 * eConsumer.
 */
package com.belvalin.scsiservicepro.presenter.home;

import android.annotation.SuppressLint;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class MsgMarkReadRequestImpl extends JsonRequest {

    public MsgMarkReadRequestImpl(Map<String, Object> requestMap, OnResponseListener listener) {
        super("readMsg", requestMap, listener);
    }

    @Override
    @SuppressLint("CheckResult")
    public void onStart() {
        super.onStart();

        ApiManager.getService().doInfo(body)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // No response code is checked here; whatever string reaches this consumer
                        // is reported as success, unchanged.
                        listener.onSuccess(PresenterEnum.REQUEST_MSG_MARK, s);
                    }
                }, eConsumer);
    }
}
