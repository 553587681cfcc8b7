/*
 * Sends the dictionary query through the shared service call and hands the parsed DicBean to the
 * listener. The constructor fixes the interface code, and onStart fires the call. The raw String
 * reply is turned into a DicBean, and the result or any error goes to the inherited listener or
 * eConsumer.
 */
package com.belvalin.scsiservicepro.presenter.user;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.baseframework.base.pojo.DicBean;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * InterfaceCode:QueryDictionary
 */
public class ConfigRequestImpl extends JsonRequest {
    /**
     * Callers supply only the parameter map; the interface code is fixed here and cannot be
     * changed per call.
     */
    public ConfigRequestImpl(Map<String, Object> params, OnResponseListener responseListener) {
        super("QueryDictionary", params, responseListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Errors that reach this subscription go to eConsumer, not to the listener.
        ApiManager.getService().doInfo(body)
                .compose(RxSchedulerHelper.<String>switchNewThreadScheduler())
                .compose(ResponseBuilder.<DicBean>handleResult(DicBean.class))
                .subscribe(new Consumer<DicBean>() {
                    @Override
                    public void accept(DicBean dicBean) throws Exception {
                        listener.onSuccess(PresenterEnum.REQUEST_QUERY_DICTIONARY, dicBean);
                    }
                }, eConsumer);
    }
}
