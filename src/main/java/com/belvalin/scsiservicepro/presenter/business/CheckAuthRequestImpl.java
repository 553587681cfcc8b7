/*
 * Calls "checkAuth", reads the reply as a raw string, parses it into a CheckAuthEntity and reports
 * the result under REQUEST_MENU_AUTH. Unlike the list requests, it uses no DTO wrapper: the string
 * is parsed here, and onSuccess receives the whole parsed entity.
 */
package com.belvalin.scsiservicepro.presenter.business;

import android.annotation.SuppressLint;
import android.util.Log;

import com.google.gson.Gson;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.entity.common.CheckAuthEntity;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class CheckAuthRequestImpl extends JsonRequest {

    public CheckAuthRequestImpl(Map<String, Object> params, OnResponseListener listener) {
        super("checkAuth", params, listener);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService().doInfo(body)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String data) throws Exception {
                        // Logs the full reply at error level under the tag "aaa".
                        Log.e("aaa", "accept: " + data);
                        Gson gson = new Gson();
                        // If data is empty, Gson returns null and the getCode() call below throws,
                        // which RxJava routes to eConsumer.
                        CheckAuthEntity data1 = gson.fromJson(data, CheckAuthEntity.class);
                        // code 为 0 或 1 都交给成功回调处理
                        if("0".equals(data1.getCode())||"1".equals(data1.getCode())){
                            listener.onSuccess(PresenterEnum.REQUEST_MENU_AUTH, data1);
                        }else{
                            // Any code other than "0" or "1", for example "2", is parsed to an int
                            // and reported through onFailed with the entity's message.
                            listener.onFailed(new ErrorBody(Integer.parseInt(data1.getCode()), data1.getMsg()));

                        }
                    }
                }, eConsumer);
    }
}
