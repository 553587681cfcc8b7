/*
 * Fetches a reminder text about completing contact details and hands it to the listener as a
 * String. The constructor fixes the interface code. onStart runs the base step, sends the
 * inherited body through doInfo, and routes the result or any error.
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

//完善手机/邮箱提示
public class WarmingTipsRequestImpl extends JsonRequest {

    /**
     * The interface code WarmingTips is fixed; only the params come from the caller.
     */
    public WarmingTipsRequestImpl(Map<String, Object> params, OnResponseListener responseListener) {
        super("WarmingTips", params, responseListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService().doInfo(body)
                .compose(RxSchedulerHelper.<String>switchNewThreadScheduler())
                .compose(ResponseBuilder.<String>handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Listeners must match the exact constant WARMINGTIPS to receive this
                        // reply.
                        listener.onSuccess(PresenterEnum.WARMINGTIPS,s);
                    }
                }, eConsumer);
    }

}
