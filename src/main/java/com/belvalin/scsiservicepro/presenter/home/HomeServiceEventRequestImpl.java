/*
 * Fetches service event data. onStart sends the inherited body and decodes the reply as a
 * HomeServiceEventEntity. When its code is "0" the entity goes to the listener tagged
 * Service_Event; otherwise the listener gets an ErrorBody with the numeric code and message.
 * Errors raised in the stream go to eConsumer.
 */
package com.belvalin.scsiservicepro.presenter.home;

import android.annotation.SuppressLint;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.entity.home.HomeServiceEventEntity;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class HomeServiceEventRequestImpl extends JsonRequest {

    public HomeServiceEventRequestImpl(Map<String, Object> requestMap, OnResponseListener listener) {
        // The name "ServiceEvent" and the caller's map go to the parent; this class never reads
        // the map itself.
        super("ServiceEvent", requestMap, listener);
    }

    @Override
    @SuppressLint("CheckResult")
    public void onStart() {
        super.onStart();

        ApiManager.getService().doInfo(body)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(HomeServiceEventEntity.class))
                .subscribe(new Consumer<HomeServiceEventEntity>() {
                    @Override
                    public void accept(HomeServiceEventEntity event) throws Exception {

                        if ("0".equals(event.getCode())){
                            listener.onSuccess(PresenterEnum.Service_Event, event);
                        }else {
                            // E.g. code "-1" yields ErrorBody(-1, msg); a null code throws in
                            // parseInt and is delivered to eConsumer.
                            listener.onFailed(new ErrorBody(Integer.parseInt(event.getCode()), event.getMsg()));
                        }

                    }
                }, eConsumer);
    }
}
