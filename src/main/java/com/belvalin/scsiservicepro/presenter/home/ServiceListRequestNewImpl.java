/*
 * Fetches business category items under the name "BusinessDealtNew". onStart sends the inherited
 * body and decodes the reply as an ArrayDataDTO. When the code is "0", its data field is turned
 * into a typed list of BusinessCategoryItems for the listener under BUSINESS_DEALT_NEW. Other
 * codes go to onFailed as an ErrorBody, and stream errors go to eConsumer.
 */
package com.belvalin.scsiservicepro.presenter.home;

import android.annotation.SuppressLint;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.entity.ArrayDataDTO;
import com.belvalin.scsiservicepro.entity.common.BusinessCategoryItems;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class ServiceListRequestNewImpl extends JsonRequest {

    public ServiceListRequestNewImpl(Map<String, Object> requestMap, OnResponseListener listener) {
        super("BusinessDealtNew", requestMap, listener);
    }

    @Override
    @SuppressLint("CheckResult")
    public void onStart() {
        super.onStart();

        ApiManager.getService().doInfo(body)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(ArrayDataDTO.class))
                .subscribe(new Consumer<ArrayDataDTO>() {

                    @Override
                    public void accept(ArrayDataDTO arrayDataDTO) throws Exception {
                        // Logs the whole DTO through its toString before any code check, so failed
                        // replies are logged too.
                        Log.i("aaa", "accept: " + arrayDataDTO);
                        if ("0".equals(arrayDataDTO.getCode())){
                            Gson gson = new Gson();
                            // Unlike the ArrayListDTO requests, the items here come from
                            // getData(). They are written to JSON and read back so that each
                            // element becomes a BusinessCategoryItems.
                            String strTemp = gson.toJson(arrayDataDTO.getData());
                            // The TypeToken keeps the element type. An empty array gives an empty
                            // list, and a null data field gives null.
                            List<BusinessCategoryItems> arrayList
                                    = gson.fromJson(strTemp, new TypeToken<List<BusinessCategoryItems>>(){}.getType());

                            listener.onSuccess(PresenterEnum.BUSINESS_DEALT_NEW, arrayList);
                        }else {
                            // E.g. code "3" gives ErrorBody(3, msg); codes that are null or not
                            // integers throw in parseInt and reach eConsumer.
                            listener.onFailed(new ErrorBody(Integer.parseInt(arrayDataDTO.getCode()), arrayDataDTO.getMsg()));
                        }

                    }
                }, eConsumer);
    }
}
