/*
 * Sends the FirstOpenRecordSave request with the caller's body. The reply is converted to a
 * FirstOpenRecordSaveEntity and passed whole to the listener, tagged FirstOpenRecord. No code is
 * checked here, and errors in the stream go to the inherited eConsumer.
 */
package com.belvalin.scsiservicepro.presenter.home;

import android.annotation.SuppressLint;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.entity.home.FirstOpenRecordSaveEntity;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * 首次启动成功后调用
 */
public class FirstOpenRecordSaveRequestImpl extends JsonRequest {
    public FirstOpenRecordSaveRequestImpl(Map<String, Object> body, OnResponseListener listener) {
        super("FirstOpenRecordSave", body, listener);
    }

    /**
     * CheckResult lint is suppressed because the Disposable that subscribe returns is not kept.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService().doInfo(body)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(FirstOpenRecordSaveEntity.class))
                .subscribe(new Consumer<FirstOpenRecordSaveEntity>() {
                    @Override
                    public void accept(FirstOpenRecordSaveEntity result) throws Exception {
                        // The entity is forwarded as received, so any status it holds is left for
                        // the listener to read.
                        listener.onSuccess(PresenterEnum.FirstOpenRecord, result);
                    }
                }, eConsumer);
    }
}
