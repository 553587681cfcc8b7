/*
 * Fetches a page of social-security news and delivers it as an SIInformationEntity. onStart sends
 * the inherited body and reads the reply as an ArrayPageDTO. A code of "0" converts the page and
 * reports it under REQUEST_SI_INFORMATION. Any other code becomes a failure built from the reply's
 * own code and message.
 */
package com.belvalin.scsiservicepro.presenter.common;

import android.annotation.SuppressLint;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.entity.ArrayPageDTO;
import com.belvalin.scsiservicepro.entity.news.SIInformationEntity;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * 社保新闻资讯
 */

public class SIInformationRequestImpl extends JsonRequest {


    public SIInformationRequestImpl(Map<String, Object> body, OnResponseListener listener) {
        super("information", body, listener);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService().doInfo(body)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(ArrayPageDTO.class))
                .subscribe(new Consumer<ArrayPageDTO>() {
                    @Override
                    public void accept(ArrayPageDTO result) throws Exception {
                        Log.i("information", "accept: ");
                        // Comparing from the literal means a null code does not throw here; it
                        // goes to the else branch.
                        if ("0".equals(result.getCode())) {
                            Gson gson = new Gson();
                            // The page is written back to JSON and read again, so Gson matches its
                            // fields onto SIInformationEntity by name, whatever object getPage
                            // returns.
                            String json = gson.toJson(result.getPage());
                            //接口返回数据需要gson转化成SIInformationEntity型
                            SIInformationEntity SIInformationEntity = gson.fromJson(json, new TypeToken<SIInformationEntity>() {
                            }.getType());
                            listener.onSuccess(PresenterEnum.REQUEST_SI_INFORMATION, SIInformationEntity);
                        } else {
                            // For example, code "1002" with msg "x" gives ErrorBody(1002, "x"). A
                            // null or non-numeric code throws NumberFormatException, which RxJava
                            // passes to eConsumer.
                            listener.onFailed(new ErrorBody(Integer.parseInt(result.getCode()), result.getMsg()));
                        }
                    }
                }, eConsumer);
    }
}
