/*
 * Requests service data under the name "myService". onStart sends the inherited body and decodes
 * the reply as a MultiServiceEntity. When the code is "0" the whole entity is reported with
 * REQUEST_MY_SERVICE; otherwise the listener gets an ErrorBody from the parsed code and message.
 * Stream-level errors are handled by the inherited eConsumer.
 */
package com.belvalin.scsiservicepro.presenter.home;

import android.annotation.SuppressLint;
import android.util.Log;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.entity.home.MultiServiceEntity;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class MultiServiceRequestImpl extends JsonRequest {

    public MultiServiceRequestImpl(Map<String, Object> requestMap, OnResponseListener listener) {
        super("myService", requestMap, listener);
    }

    @Override
    @SuppressLint("CheckResult")
    public void onStart() {
        super.onStart();

        // The Disposable from subscribe is dropped, so the request cannot be cancelled from this
        // class.
        ApiManager.getService().doInfo(body)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(MultiServiceEntity.class))
                .subscribe(new Consumer<MultiServiceEntity>() {
                    @Override
                    public void accept(MultiServiceEntity multiServiceEntity) throws Exception {
                        Log.i(getClass().getSimpleName(), "accept: ");
                        // Exact match on "0"; a reply with code "2" goes to onFailed as
                        // ErrorBody(2, msg).
                        if ("0".equals(multiServiceEntity.getCode())) {
                            listener.onSuccess(PresenterEnum.REQUEST_MY_SERVICE, multiServiceEntity);
                        } else {
                            // A null or non-numeric code makes parseInt throw, which sends the
                            // error to eConsumer rather than to the listener's onFailed.
                            listener.onFailed(new ErrorBody(Integer.parseInt(multiServiceEntity.getCode()), multiServiceEntity.getMsg()));
                        }

                    }
                }, eConsumer);
    }
}
