/*
 * Loads the business-area entries for the home page as a list of BusinessEntity. onStart sends the
 * inherited body under the name BusinessSpecialNew and reads the reply as an ArrayListDTO. A code
 * of "0" converts the list and reports it under BUSINESS_SPECIAL_NEW. Any other code fails with
 * the server's code and message.
 */
package com.belvalin.scsiservicepro.presenter.home;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.entity.ArrayListDTO;
import com.belvalin.scsiservicepro.entity.common.BusinessEntity;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

//业务专区数据接口实现类
public class BusinessSpecialRequestNewImpl extends JsonRequest {
    public BusinessSpecialRequestNewImpl(Map<String, Object> body, OnResponseListener listener) {
        super("BusinessSpecialNew", body, listener);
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
                    public void accept(ArrayListDTO result) throws Exception {
                        // Checking against the literal keeps a null code from throwing; it falls
                        // into the failure branch.
                        if ("0".equals(result.getCode())) {
                            Gson gson = new Gson();
                            // Re-reading the serialized list with a TypeToken tells Gson the
                            // element type, so each entry is built as a BusinessEntity by field
                            // name.
                            String json = gson.toJson(result.getList());
                            //接口返回数据需要gson转化
                            List<BusinessEntity> businessEntityList = gson.fromJson(json, new TypeToken<List<BusinessEntity>>() {
                            }.getType());
                            listener.onSuccess(PresenterEnum.BUSINESS_SPECIAL_NEW, businessEntityList);
                        } else {
                            // For code "7" with msg "m", the listener gets ErrorBody(7, "m"). A
                            // null or non-integer code throws inside the consumer, and RxJava
                            // hands that exception to eConsumer.
                            listener.onFailed(new ErrorBody(Integer.parseInt(result.getCode()), result.getMsg()));
                        }
                    }
                }, eConsumer);
    }
}
