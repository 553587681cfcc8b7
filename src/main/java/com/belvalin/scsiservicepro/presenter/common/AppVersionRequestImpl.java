/*
 * Asks the service for app version data under the fixed method name "getAppVersion". The reply is
 * delivered as an AppVersionEntity. onStart sends the inherited body through ApiManager's doInfo,
 * then the scheduler and result transformers. It logs the entity and passes it to listener tagged
 * REQUEST_APP_VERSION. Errors from the chain go to the inherited eConsumer.
 */
package com.belvalin.scsiservicepro.presenter.common;

import android.annotation.SuppressLint;
import android.util.Log;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.entity.common.AppVersionEntity;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class AppVersionRequestImpl extends JsonRequest {

    public AppVersionRequestImpl(Map<String, Object> map, OnResponseListener onResponseListener) {
        super("getAppVersion", map, onResponseListener);
    }

    /**
     * Suppressed because the Disposable from subscribe is discarded rather than stored.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onStart() {
        super.onStart();
        // The class given to handleResult fixes the element type, so accept receives an
        // AppVersionEntity and not raw text.
        ApiManager.getService().doInfo(body)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(AppVersionEntity.class))
                .subscribe(new Consumer<AppVersionEntity>() {
                    @Override
                    public void accept(AppVersionEntity entity) throws Exception {
                        // toString cannot meet null here because RxJava 2 rejects null items
                        // before they reach accept.
                        Log.i(getClass().getSimpleName(),"accept: " + entity.toString());
                        listener.onSuccess(PresenterEnum.REQUEST_APP_VERSION, entity);
                    }
                }, eConsumer);
    }
}
