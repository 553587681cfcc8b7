/*
 * Sends a registration check under a caller-supplied method name and sorts the reply by its code.
 * onStart posts the inherited body through doInfo, then applies the scheduler and result
 * transformers, which yield a RegisredCommonEntity. accept treats only the code "0" as success and
 * reports it as USER_REGISTER_VALIDATE. Every other code goes to onFailed, and stream errors go to
 * eConsumer.
 */
package com.belvalin.scsiservicepro.presenter.common;

import android.annotation.SuppressLint;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.entity.common.RegisredCommonEntity;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class RegisterValidateRequestImpl extends JsonRequest {

    public RegisterValidateRequestImpl(String methodName, Map<String, Object> map, OnResponseListener onResponseListener) {
        super(methodName, map, onResponseListener);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService().doInfo(body)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(RegisredCommonEntity.class))
                .subscribe(new Consumer<RegisredCommonEntity>() {
                    @Override
                    public void accept(RegisredCommonEntity entity) throws Exception {
                        // String equals on the literal means a null code counts as failure rather
                        // than throwing at this check.
                        if ("0".equals(entity.getCode())){
                            listener.onSuccess(PresenterEnum.USER_REGISTER_VALIDATE, entity);
                        }else {
                            // The code is parsed as a decimal integer, so "0012" gives ErrorBody
                            // code 12 with the server's message. A null or non-numeric code throws
                            // NumberFormatException, which RxJava 2 forwards to eConsumer, so
                            // onFailed is not called.
                            listener.onFailed(new ErrorBody(Integer.parseInt(entity.getCode()), entity.getMsg()));
                        }
                    }
                }, eConsumer);
    }
}
