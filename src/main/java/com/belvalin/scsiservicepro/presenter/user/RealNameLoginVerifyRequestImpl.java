/*
 * Verifies a real-name login and returns a RealNameLoginVerifyEntity. onStart sends the inherited
 * body via doInfo. handleResult converts the String reply into the type given by the class
 * literal. The entity goes to the listener, while errors reaching the subscription go to
 * eConsumer.
 */
package com.belvalin.scsiservicepro.presenter.user;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.entity.mine.RealNameLoginVerifyEntity;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * InterfaceCode:RealNameLoginVerify
 * 校验实名登录
 */
public class RealNameLoginVerifyRequestImpl extends JsonRequest {

    /**
     * The interface code RealNameLoginVerify is fixed; callers pass only the parameter map.
     */
    public RealNameLoginVerifyRequestImpl(Map<String, Object> params, OnResponseListener responseListener) {
        super("RealNameLoginVerify", params, responseListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService().doInfo(body)
                .compose(RxSchedulerHelper.<String>switchNewThreadScheduler())
                .compose(ResponseBuilder.<RealNameLoginVerifyEntity>handleResult(RealNameLoginVerifyEntity.class))
                .subscribe(new Consumer<RealNameLoginVerifyEntity>() {
                    @Override
                    public void accept(RealNameLoginVerifyEntity entity) throws Exception {
                        // The entity is tagged REQUEST_REAL_NAME_LOGIN_VERIFY for a listener that
                        // handles several requests.
                        listener.onSuccess(PresenterEnum.REQUEST_REAL_NAME_LOGIN_VERIFY, entity);
                    }
                }, eConsumer);
    }
}
