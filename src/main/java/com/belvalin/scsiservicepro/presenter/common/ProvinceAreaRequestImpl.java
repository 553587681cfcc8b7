/*
 * Fetches area data under a caller-chosen method name and turns the reply into a typed list of
 * AreaEntity. onStart sends the inherited body through ApiManager's doInfo and the transformers,
 * which yield an ArrayListDTO. accept then reads its code. "0" leads to the converted list
 * reaching listener as REQUEST_PROVINCE_AREA. Any other code becomes an ErrorBody passed to
 * onFailed. Chain errors go to eConsumer.
 */
package com.belvalin.scsiservicepro.presenter.common;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.entity.ArrayListDTO;
import com.belvalin.scsiservicepro.entity.common.AreaEntity;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class ProvinceAreaRequestImpl extends JsonRequest {

    public ProvinceAreaRequestImpl(String methodName, Map<String, Object> map, OnResponseListener onResponseListener) {
        super(methodName, map, onResponseListener);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService().doInfo(body)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(ArrayListDTO.class))
                .subscribe(new Consumer<ArrayListDTO>() {
                    @Override
                    public void accept(ArrayListDTO entityDTO) throws Exception {
                        // "0".equals keeps a null code off the success branch without throwing.
                        if ("0".equals(entityDTO.getCode())) {
                            Gson gson = new Gson();
                            // Serializing the list and parsing it back turns whatever element
                            // objects getList holds into AreaEntity instances. If getList returns
                            // null, Gson writes "null" and parses it back to null, so the listener
                            // receives null.
                            String json = gson.toJson(entityDTO.getList());
                            // The anonymous TypeToken subclass keeps the List<AreaEntity> generic
                            // type, which List.class alone would lose to erasure.
                            List<AreaEntity> areaEntities = gson.fromJson(json, new TypeToken<List<AreaEntity>>() {
                            }.getType());

                            listener.onSuccess(PresenterEnum.REQUEST_PROVINCE_AREA, areaEntities);
                        } else {
                            // parseInt drops leading zeros, so "0102" becomes 102. A null or
                            // non-numeric code throws here, and RxJava 2 then sends the exception
                            // to eConsumer instead of onFailed.
                            listener.onFailed(new ErrorBody(Integer.parseInt(entityDTO.getCode()), entityDTO.getMsg()));
                        }
                    }
                }, eConsumer);
    }
}
