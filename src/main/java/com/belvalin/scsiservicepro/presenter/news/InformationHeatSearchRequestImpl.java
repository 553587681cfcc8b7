/*
 * Sends the request body through the service's doInfo call and passes the decoded
 * InformationHeatSearchEntity to the listener. The constructor fixes the request name handed to
 * JsonRequest. onStart runs the parent's start step first and then subscribes, so nothing is sent
 * before onStart is called.
 */
package com.belvalin.scsiservicepro.presenter.news;

import android.annotation.SuppressLint;
import android.util.Log;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.entity.news.InformationHeatSearchEntity;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class InformationHeatSearchRequestImpl extends JsonRequest {
public InformationHeatSearchRequestImpl(Map<String, Object> body, OnResponseListener listener) {
        super("informationHeatSearch", body, listener);
    }

    /**
     * The Disposable returned by subscribe is not kept, and this annotation silences the lint
     * check about it.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onStart() {
        super.onStart();

        ApiManager.getService()
                .doInfo(this.body)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(InformationHeatSearchEntity.class))
                .subscribe(new Consumer<InformationHeatSearchEntity>() {
                    @Override
                    public void accept(InformationHeatSearchEntity informationHeatSearchEntity) throws Exception {
                        Log.i(getClass().getSimpleName(), "accept: ");
                        // The enum tag names which request produced the result; errors from
                        // anywhere in the chain go to the inherited eConsumer instead.
                        listener.onSuccess(PresenterEnum.INFORMATIONHEATSEARCH, informationHeatSearchEntity);
                    }
                },eConsumer);
    }
}
