/*
 * Asks the server to remove a device binding and reports its reply as a plain String. The
 * constructor fixes the interface code. onStart sends the inherited body and passes the result to
 * the inherited listener, or any error to eConsumer.
 */
package com.belvalin.scsiservicepro.presenter.user;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * InterfaceCode:DisableDeviceBind
 * 解除终端绑定
 */
public class DisableDeviceBindRequestImpl extends JsonRequest {

    public DisableDeviceBindRequestImpl(Map<String, Object> params, OnResponseListener responseListener) {
        super("DisableDeviceBind", params, responseListener);
    }

    @Override
    public void onStart() {
        // The base class start step runs first, before the inherited body is sent.
        super.onStart();
        ApiManager.getService().doInfo(body)
                .compose(RxSchedulerHelper.<String>switchNewThreadScheduler())
                .compose(ResponseBuilder.<String>handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String msg) throws Exception {
                        // The reply is passed on unparsed and tagged REQUEST_DISABLE_DEVICE_BIND,
                        // so a listener shared by several requests can tell which one finished.
                        listener.onSuccess(PresenterEnum.REQUEST_DISABLE_DEVICE_BIND,msg);
                    }
                }, eConsumer);
    }
}
