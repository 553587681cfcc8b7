/*
 * Requests the main business banner list under the key "businessBannerQuery" and hands the
 * listener a List<BannerEntity>. onStart posts the inherited body through doInfo. The reply, typed
 * as ArrayListDTO, goes to onSuccess tagged REQUEST_BUSINESS_BANNER when its code is "0" and to
 * onFailed otherwise. Stream errors go to the inherited eConsumer.
 */
package com.belvalin.scsiservicepro.presenter.business;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.entity.ArrayListDTO;
import com.belvalin.scsiservicepro.entity.home.BannerEntity;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

/**
 * 描  述：主业务线banner请求
 */
public class BusinessBannerRequestImpl extends JsonRequest {

    public BusinessBannerRequestImpl(Map<String, Object> params, OnResponseListener listener) {
        super("businessBannerQuery", params, listener);
    }

    /**
     * Suppresses the lint warning about dropping the Disposable that subscribe returns.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService().doInfo(body)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(ArrayListDTO.class))
                .subscribe(new Consumer<ArrayListDTO>() {
                    @Override
                    public void accept(ArrayListDTO data) throws Exception {
                        if ("0".equals(data.getCode())) {
                            Gson gson = new Gson();
                            // Writing getList() to JSON and reading it back through a TypeToken
                            // gives typed BannerEntity elements; a null list round-trips to null,
                            // and that null reaches the listener.
                            String str = gson.toJson(data.getList());
                            List<BannerEntity> banner = gson.fromJson(str, new TypeToken<List<BannerEntity>>() {
                            }.getType());
                            listener.onSuccess(PresenterEnum.REQUEST_BUSINESS_BANNER, banner);
                        } else {
                            // A non-numeric or null code makes parseInt throw; RxJava then hands
                            // that exception to eConsumer rather than onFailed.
                            listener.onFailed(new ErrorBody(Integer.parseInt(data.getCode()), data.getMsg()));
                        }
                    }
                }, eConsumer);
    }
}
