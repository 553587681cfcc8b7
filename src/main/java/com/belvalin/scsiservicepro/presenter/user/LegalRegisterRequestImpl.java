/*
 * Sends the legalRegister request through the shared ApiManager service and hands the resulting
 * LegalEntity to the listener under REQUEST_LEGAL_REGISTER. The constructor fixes the request
 * name. onStart runs the base step and issues the call. The response then passes through the
 * RxSchedulerHelper transformer and ResponseBuilder.handleResult, which yields a LegalEntity, and
 * any error is routed to the inherited eConsumer.
 */
package com.belvalin.scsiservicepro.presenter.user;

import android.annotation.SuppressLint;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.entity.mine.LegalEntity;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * @Description: 法人企业注册接口
 */
public class LegalRegisterRequestImpl extends JsonRequest {

    public LegalRegisterRequestImpl(Map<String, Object> map, OnResponseListener listener) {
        super("legalRegister", map, listener);
    }

    /**
     * The Disposable returned by subscribe is dropped, which is what this annotation silences;
     * nothing here keeps it, so this class gives no handle to cancel the call.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService().doInfo(body)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(LegalEntity.class))
                .subscribe(new Consumer<LegalEntity>() {
                    @Override
                    public void accept(LegalEntity result) throws Exception {
                        listener.onSuccess(PresenterEnum.REQUEST_LEGAL_REGISTER, result);
                    }
                }, eConsumer);
    }
}
