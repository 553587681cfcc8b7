/*
 * Requests the service list under the key "businessDealt" and delivers it as a
 * List<BusinessCategoryItems> tagged REQUEST_SERVICE_LIST. It differs from the banner and button
 * requests by using ArrayDataDTO and reading its getData() field. The code branch and the
 * eConsumer error path are the same.
 */
package com.belvalin.scsiservicepro.presenter.business;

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

/**
 * 描  述：服务列表请求
 */
public class ServiceListRequestImpl extends JsonRequest {


    public ServiceListRequestImpl(Map<String, Object> params, OnResponseListener listener) {
        super("businessDealt", params, listener);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService().doInfo(body)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(ArrayDataDTO.class))
                .subscribe(new Consumer<ArrayDataDTO>() {
                    @Override
                    public void accept(ArrayDataDTO data) throws Exception {
                        // Logs the reply's toString() under the tag "aaa" for every reply, success
                        // or not.
                        Log.i("aaa", "accept: " + data);
                        if ("0".equals(data.getCode())) {
                            Gson gson = new Gson();
                            // The payload is written to JSON and parsed back with a TypeToken so
                            // its elements are typed BusinessCategoryItems; if getData() is null,
                            // the listener receives null.
                            String str = gson.toJson(data.getData());
                            List<BusinessCategoryItems> businessCategory = gson.fromJson(str, new TypeToken<List<BusinessCategoryItems>>() {
                            }.getType());
                            listener.onSuccess(PresenterEnum.REQUEST_SERVICE_LIST, businessCategory);
                        } else {
                            // Non-zero codes such as "500" become ErrorBody(500, msg); a code that
                            // parseInt cannot read ends at eConsumer.
                            listener.onFailed(new ErrorBody(Integer.parseInt(data.getCode()), data.getMsg()));
                        }
                    }
                }, eConsumer);
    }
}
