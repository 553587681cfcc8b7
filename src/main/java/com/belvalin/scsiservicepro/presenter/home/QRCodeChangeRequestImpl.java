/*
 * Sends the QR code change request. onStart sends the inherited body under "qrCodeChange", decodes
 * the reply into the QRCODEEntity type nested in ScanResultConfirmActivity and passes it to the
 * listener tagged QR_CODE_CHANGE. No response code is checked, so every decoded reply counts as
 * success. Errors go to eConsumer.
 */
package com.belvalin.scsiservicepro.presenter.home;

import android.annotation.SuppressLint;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.controller.home.ScanResultConfirmActivity;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

//QR码转换
public class QRCodeChangeRequestImpl extends JsonRequest {

    public QRCodeChangeRequestImpl(Map<String, Object> requestMap, OnResponseListener listener) {
        super("qrCodeChange", requestMap, listener);
    }

    @Override
    @SuppressLint("CheckResult")
    public void onStart() {
        super.onStart();

        ApiManager.getService().doInfo(body)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(ScanResultConfirmActivity.QRCODEEntity.class))
                .subscribe(new Consumer<ScanResultConfirmActivity.QRCODEEntity>() {
                    @Override
                    public void accept(ScanResultConfirmActivity.QRCODEEntity qrcodeEntity) throws Exception {
                        // The entity is passed on as decoded, with no field checks; a null or
                        // partly filled entity reaches the listener as it is.
                        listener.onSuccess(PresenterEnum.QR_CODE_CHANGE, qrcodeEntity);
                    }
                }, eConsumer);
    }
}
