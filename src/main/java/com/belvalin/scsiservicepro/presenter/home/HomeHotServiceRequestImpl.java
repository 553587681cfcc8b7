/*
 * Fetches the hot-service menu for the home page as a list of CommonServiceMenu. onStart sends the
 * inherited body under the name rmfw and reads the reply as an ArrayListDTO. A code of "0"
 * converts the list and reports it under REQUEST_HOT_SERVICE. Any other code is a failure with the
 * server's code and message.
 */
package com.belvalin.scsiservicepro.presenter.home;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.entity.ArrayListDTO;
import com.belvalin.scsiservicepro.entity.home.CommonServiceMenu;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class HomeHotServiceRequestImpl extends JsonRequest {
    public HomeHotServiceRequestImpl(Map<String, Object> body, OnResponseListener listener) {
        super("rmfw", body, listener);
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
                        // With the literal first, a null code does not throw; it goes to the else
                        // branch.
                        if ("0".equals(result.getCode())) {
                            Gson gson = new Gson();
                            // The list is turned back into JSON and parsed with a TypeToken, so
                            // Gson knows to build CommonServiceMenu elements, matching fields by
                            // name.
                            String json = gson.toJson(result.getList());
                            //接口返回数据需要gson转化成CommonServiceMenu型
                            List<CommonServiceMenu> siIntroductionEntityList = gson.fromJson(json, new TypeToken<List<CommonServiceMenu>>() {
                            }.getType());
                            listener.onSuccess(PresenterEnum.REQUEST_HOT_SERVICE, siIntroductionEntityList);
                        } else {
                            // For example, code "3" with msg "busy" gives ErrorBody(3, "busy"). A
                            // null or non-numeric code throws NumberFormatException, which RxJava
                            // routes from the consumer to eConsumer.
                            listener.onFailed(new ErrorBody(Integer.parseInt(result.getCode()), result.getMsg()));
                        }
                    }
                }, eConsumer);

    }
}
