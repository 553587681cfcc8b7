/*
 * Saves a hardware device binding and reports the server's reply as a plain String. This is the
 * counterpart of DisableDeviceBindRequestImpl: it has the same flow but uses its own interface
 * code and result tag. Errors go to eConsumer.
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
 * InterfaceCode:SaveDeviceBind
 * 保存硬件设备绑定
 */
public class SaveDeviceBindRequestImpl extends JsonRequest {

    /**
     * The interface code SaveDeviceBind is fixed; callers pass only the parameter map.
     */
    public SaveDeviceBindRequestImpl(Map<String, Object> params, OnResponseListener responseListener) {
        super("SaveDeviceBind", params, responseListener);
    }
    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService().doInfo(body)
                .compose(RxSchedulerHelper.<String>switchNewThreadScheduler())
                .compose(ResponseBuilder.<String>handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String msg) throws Exception {
                        // Tagged REQUEST_SAVE_DEVICE_BIND, so a shared listener can tell saving a
                        // binding apart from removing one.
                        listener.onSuccess(PresenterEnum.REQUEST_SAVE_DEVICE_BIND,msg);
                    }
                }, eConsumer);
    }
}
