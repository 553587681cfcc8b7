/*
 * Posts the body through doInfo with the request name "authentication" set in the constructor, and
 * passes the decoded AuthEnticationEntity to the listener under the AUTHENTICATION tag. onStart
 * calls the parent's onStart first, then builds the chain in order: the service call,
 * RxSchedulerHelper's scheduler transformer, then ResponseBuilder's handler given the entity class
 * the consumer accepts.
 */
package com.belvalin.scsiservicepro.presenter.user;

import android.annotation.SuppressLint;
import android.util.Log;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.entity.mine.AuthEnticationEntity;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class AuthEnticationRequestlmpl extends JsonRequest {

    public AuthEnticationRequestlmpl(Map<String, Object> body, OnResponseListener listener) {
        super("authentication", body, listener);

    }
    /**
     * subscribe returns a Disposable that is dropped here, and the annotation silences lint about
     * it.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onStart() {
        super.onStart();

        ApiManager.getService()
                .doInfo(this.body)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(AuthEnticationEntity.class))
                .subscribe(new Consumer<AuthEnticationEntity>() {
                    @Override
                    public void accept(AuthEnticationEntity authEnticationEntity) throws Exception {
                        Log.i(getClass().getSimpleName(), "accept: ");
                        // Errors never reach this method; they go to eConsumer.
                        listener.onSuccess(PresenterEnum.AUTHENTICATION, authEnticationEntity);
                    }
                }
                        ,eConsumer);
    }
}
