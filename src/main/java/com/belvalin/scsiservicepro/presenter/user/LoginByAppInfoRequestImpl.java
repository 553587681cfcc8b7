/*
 * Logs in with information gathered elsewhere and returns the resulting UserBean. The flow matches
 * the other request classes: a fixed interface code, the base start step, the shared doInfo call,
 * and conversion of the String reply to UserBean. Success then goes to the listener and errors go
 * to eConsumer.
 */
package com.belvalin.scsiservicepro.presenter.user;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.baseframework.base.pojo.UserBean;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * InterfaceCode:LoginByAppInfo
 * 根据从互联网+获取到的综合信息登录到基础信息
 */
public class LoginByAppInfoRequestImpl extends JsonRequest {
    public LoginByAppInfoRequestImpl(Map<String, Object> params, OnResponseListener responseListener) {
        super("LoginByAppInfo", params, responseListener);
    }
    @Override
    public void onStart() {
        // The base start logic runs first, ahead of sending the inherited body.
        super.onStart();
        ApiManager.getService().doInfo(body)
                .compose(RxSchedulerHelper.<String>switchNewThreadScheduler())
                .compose(ResponseBuilder.<UserBean>handleResult(UserBean.class))
                .subscribe(new Consumer<UserBean>() {
                    @Override
                    public void accept(UserBean userBean) throws Exception {
                        // Receives the converted UserBean. This class keeps no state of its own,
                        // so what happens to the user data is up to the listener.
                        listener.onSuccess(PresenterEnum.REQUEST_LOGIN_BY_APP_INFO,userBean);
                    }
                }, eConsumer);
    }
}
