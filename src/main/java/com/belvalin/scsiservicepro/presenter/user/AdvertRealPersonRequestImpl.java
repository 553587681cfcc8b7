/*
 * Sends the body through doInfo under the fixed request name "RealNameLoginOne" and delivers the
 * decoded AdvertRealPersonEntity to the listener tagged REALNAMELOGIN. onStart runs the parent
 * start step before subscribing. The chain passes through RxSchedulerHelper's scheduler
 * transformer and ResponseBuilder's result handler before the consumer sees anything.
 */
package com.belvalin.scsiservicepro.presenter.user;

import android.annotation.SuppressLint;
import android.util.Log;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.entity.mine.AdvertRealPersonEntity;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class AdvertRealPersonRequestImpl extends JsonRequest {
    public AdvertRealPersonRequestImpl(Map<String, Object> body, OnResponseListener listener) {
        super("RealNameLoginOne", body, listener);
    }
    /**
     * The subscription's Disposable is not stored, and the annotation suppresses the lint warning
     * about that.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onStart() {
        super.onStart();

        ApiManager.getService()
                .doInfo(this.body)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(AdvertRealPersonEntity.class))
                .subscribe(new Consumer<AdvertRealPersonEntity>() {
                    @Override
                    public void accept(AdvertRealPersonEntity advertRealPersonEntity) throws Exception {
                        Log.i(getClass().getSimpleName(), "accept: ");
                        // Any error in the chain skips this method and goes to the inherited
                        // eConsumer.
                        listener.onSuccess(PresenterEnum.REALNAMELOGIN, advertRealPersonEntity);
                    }
                }
                ,eConsumer);
    }
}
