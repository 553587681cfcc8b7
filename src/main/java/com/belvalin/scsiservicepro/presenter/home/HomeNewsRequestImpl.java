/*
 * Requests head-line news. onStart posts the inherited body through the shared service and decodes
 * the reply as a MultiNoticeEntity. When the code is "0", the whole entity goes to the listener
 * under REQUEST_HEAD_NEWS; otherwise the listener gets an ErrorBody. Stream errors go to
 * eConsumer.
 */
package com.belvalin.scsiservicepro.presenter.home;

import android.annotation.SuppressLint;
import android.util.Log;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.entity.home.MultiNoticeEntity;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class HomeNewsRequestImpl extends JsonRequest {

    public HomeNewsRequestImpl(Map<String, Object> requestMap, OnResponseListener listener) {
        super("handLines", requestMap, listener);
    }

    @Override
    @SuppressLint("CheckResult")
    public void onStart() {
        super.onStart();

        // The Disposable from subscribe is discarded, so nothing here can cancel the call once it
        // has started.
        ApiManager.getService().doInfo(body)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(MultiNoticeEntity.class))
                .subscribe(new Consumer<MultiNoticeEntity>() {
                    @Override
                    public void accept(MultiNoticeEntity searchEntity) throws Exception {
                        Log.i(getClass().getSimpleName(), "accept: ");
                        // String comparison, so only exactly "0" succeeds; any other value,
                        // including null, takes the error branch.
                        if ("0".equals(searchEntity.getCode())) {
                            listener.onSuccess(PresenterEnum.REQUEST_HEAD_NEWS, searchEntity);
                        } else {
                            // Any code other than "0" is parsed as an int for the ErrorBody; null
                            // or non-numeric codes throw here and end up in eConsumer.
                            listener.onFailed(new ErrorBody(Integer.parseInt(searchEntity.getCode()), searchEntity.getMsg()));
                        }

                    }
                }, eConsumer);
    }
}
