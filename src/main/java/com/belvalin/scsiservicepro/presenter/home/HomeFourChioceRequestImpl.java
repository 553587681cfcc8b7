/*
 * Loads the home page items as a list of FourChioceEntity. It sends the same homeItem name as
 * HomeItemRequestImpl, but reads the reply as a HomeItemListDTO rather than a raw String. A code
 * of "0" converts getHomeItem() and reports it under REQUEST_FOUR_CHOICE. Other codes fail with
 * the server's code and message.
 */
package com.belvalin.scsiservicepro.presenter.home;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.entity.HomeItemListDTO;
import com.belvalin.scsiservicepro.entity.home.FourChioceEntity;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class HomeFourChioceRequestImpl extends JsonRequest {

    public HomeFourChioceRequestImpl(Map<String, Object> body, OnResponseListener listener) {
        super("homeItem", body, listener);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService().doInfo(body)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(HomeItemListDTO.class))
                .subscribe(new Consumer<HomeItemListDTO>() {
                    @Override
                    public void accept(HomeItemListDTO result) throws Exception {
                        // The literal-first comparison sends a null code to the failure branch
                        // instead of throwing.
                        if ("0".equals(result.getCode())){
                            Gson gson = new Gson();
                            // Serializing and re-reading lets Gson map whatever getHomeItem
                            // returns onto FourChioceEntity by field name, and the TypeToken
                            // supplies the list's element type.
                            String json = gson.toJson(result.getHomeItem());
                            //接口返回数据需要gson转化成FourChioceEntity
                            List<FourChioceEntity> newsInformationPartyList = gson.fromJson(json, new TypeToken<List<FourChioceEntity>>() {
                            }.getType());
                            listener.onSuccess(PresenterEnum.REQUEST_FOUR_CHOICE, newsInformationPartyList);
                        }else {
                            // For code "5", the listener gets ErrorBody(5, msg). A code that is
                            // not a plain integer throws here, and RxJava passes the exception to
                            // eConsumer.
                            listener.onFailed(new ErrorBody(Integer.parseInt(result.getCode()), result.getMsg()));
                        }
                    }

                }, eConsumer);
    }
}
