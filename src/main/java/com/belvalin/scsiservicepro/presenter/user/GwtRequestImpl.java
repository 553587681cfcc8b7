/*
 * Calls the gwt interface and hands back a GwtEntity. onStart triggers the shared doInfo call with
 * the inherited body, and handleResult turns the String reply into a GwtEntity. The entity or any
 * error then goes to the inherited listener or eConsumer.
 */
package com.belvalin.scsiservicepro.presenter.user;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.entity.common.GwtEntity;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * InterfaceCode:gwt
 * 调用gwt
 */
public class GwtRequestImpl extends JsonRequest {
    /**
     * The interface code is fixed to gwt; callers pass only the parameter map.
     */
    public GwtRequestImpl(Map<String, Object> params, OnResponseListener responseListener) {
        super("gwt", params, responseListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService().doInfo(body)
                .compose(RxSchedulerHelper.<String>switchNewThreadScheduler())
                .compose(ResponseBuilder.<GwtEntity>handleResult(GwtEntity.class))
                .subscribe(new Consumer<GwtEntity>() {
                    @Override
                    public void accept(GwtEntity resultEntity) throws Exception {
                        // The result is tagged REQUEST_GWT so a listener shared by several
                        // requests knows which one finished.
                        listener.onSuccess(PresenterEnum.REQUEST_GWT, resultEntity);
                    }
                }, eConsumer);
    }
}
