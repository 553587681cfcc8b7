/*
 * Fetches advertisement data under the fixed method name "advertisement" and delivers it as an
 * AdvertisementEntity. onStart runs the superclass start step and posts the inherited body through
 * ApiManager's doInfo. It applies the scheduler and result transformers, then logs the entity and
 * hands it to listener tagged REQUEST_ADVERTISEMENT. Errors go to eConsumer.
 */
package com.belvalin.scsiservicepro.presenter.common;

import android.util.Log;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.entity.common.AdvertisementEntity;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class GetAdvertisementImpl extends JsonRequest {

    /**
     * The fixed name "advertisement" is what reaches the superclass, along with the caller's map
     * and listener.
     */
    public GetAdvertisementImpl(String method, Map<String, Object> map, OnResponseListener onResponseListener) {
        super("advertisement", map, onResponseListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Passing AdvertisementEntity.class to handleResult decides the type that accept receives.
        ApiManager.getService().doInfo(body)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(AdvertisementEntity.class))
                .subscribe(new Consumer<AdvertisementEntity>() {
                    @Override
                    public void accept(AdvertisementEntity entity) throws Exception {
                        // RxJava 2 forbids null items, so toString here always has an entity to
                        // work on.
                        Log.i(getClass().getSimpleName(),"accept: " + entity.toString());
                        listener.onSuccess(PresenterEnum.REQUEST_ADVERTISEMENT, entity);
                    }
                }, eConsumer);
    }
}
