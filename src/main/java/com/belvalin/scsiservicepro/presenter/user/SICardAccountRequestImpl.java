/*
 * Sends the account request and passes the unwrapped SICardAccountEntity to the listener tagged
 * REQUEST_ACCOUNT_INFO. onStart calls super.onStart first, then runs the call through the
 * RxSchedulerHelper transformer and ResponseBuilder.handleResult. The class given to handleResult
 * decides the type the consumer receives, and failures go to the inherited eConsumer.
 */
package com.belvalin.scsiservicepro.presenter.user;

import android.annotation.SuppressLint;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.entity.common.SICardAccountEntity;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * @Description: 社保卡账户接口
 */
public class SICardAccountRequestImpl extends JsonRequest {

    public SICardAccountRequestImpl(Map<String, Object> map, OnResponseListener listener) {
        super("account", map, listener);
    }

    /**
     * The Disposable returned by subscribe is not kept, which is why the CheckResult lint check is
     * suppressed.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService().doInfo(body)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(SICardAccountEntity.class))
                .subscribe(new Consumer<SICardAccountEntity>() {
                    @Override
                    public void accept(SICardAccountEntity result) throws Exception {
                        listener.onSuccess(PresenterEnum.REQUEST_ACCOUNT_INFO, result);
                    }
                }, eConsumer);

    }
}
