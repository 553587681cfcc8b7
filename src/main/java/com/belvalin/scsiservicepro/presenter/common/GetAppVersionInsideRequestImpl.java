/*
 * Requests app version data under the fixed method name "GetAppVersionInside" and delivers it as
 * an AppVersionEntity. It shares the result type with the getAppVersion request. Its success tag
 * GET_APPVERSION_INSIDE lets a listener serving both tell the two replies apart. onStart sends the
 * inherited body through doInfo and the transformers, and errors go to eConsumer.
 */
package com.belvalin.scsiservicepro.presenter.common;

import android.annotation.SuppressLint;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.entity.common.AppVersionEntity;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class GetAppVersionInsideRequestImpl extends JsonRequest {

    public GetAppVersionInsideRequestImpl(Map<String, Object> map, OnResponseListener onResponseListener) {
        super("GetAppVersionInside", map, onResponseListener);
    }

    /**
     * Suppressed because the Disposable that subscribe returns is thrown away.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService().doInfo(body)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(AppVersionEntity.class))
                .subscribe(new Consumer<AppVersionEntity>() {
                               @Override
                               public void accept(AppVersionEntity entity) throws Exception {
                                   // The entity is passed on unchanged. No response code is
                                   // examined in this class.
                                   listener.onSuccess(PresenterEnum.GET_APPVERSION_INSIDE, entity);
                               }
                           }, eConsumer);
    }
}
