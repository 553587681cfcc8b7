/*
 * Submits a registration under a caller-supplied method name and sorts the RegisteredEntity reply
 * by its code. onStart runs the superclass start step, sends the inherited body through doInfo,
 * and applies the scheduler and result transformers. accept then reports accepted codes under
 * REGISTER and turns other codes into an ErrorBody for onFailed. Errors raised in the chain or in
 * accept reach eConsumer.
 */
package com.belvalin.scsiservicepro.presenter.common;

import android.annotation.SuppressLint;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.entity.common.RegisteredEntity;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class RegisteredRequestImpl extends JsonRequest {

    public RegisteredRequestImpl(String methodName, Map<String, Object> map, OnResponseListener onResponseListener) {
        super(methodName, map, onResponseListener);
    }

    // code为02或0009时按成功回调，其余按失败处理
    @SuppressLint("CheckResult")
    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService().doInfo(body)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(RegisteredEntity.class))
                .subscribe(new Consumer<RegisteredEntity>() {
                    @Override
                    public void accept(RegisteredEntity entity) throws Exception {
                        // Codes are matched as exact strings, so "2" or "9" fail even though they
                        // parse to the same numbers as "02" and "0009".
                        if ("0009".equals(entity.getCode()) || "02".equals(entity.getCode())) {
                            listener.onSuccess(PresenterEnum.REGISTER, entity);
                        }else{
                            // A code such as "0101" becomes ErrorBody code 101. A null or
                            // non-numeric code makes parseInt throw, and RxJava 2 delivers that
                            // exception to eConsumer instead of onFailed.
                            listener.onFailed(new ErrorBody(Integer.parseInt(entity.getCode()), entity.getMsg()));
                        }
                    }
                }, eConsumer);
    }
}
