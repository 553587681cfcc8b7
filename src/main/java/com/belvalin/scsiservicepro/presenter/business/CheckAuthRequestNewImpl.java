/*
 * Calls the same "checkAuth" key and reports under the same REQUEST_MENU_AUTH tag as
 * CheckAuthRequestImpl, but treats only code "0" as success. The parsed CheckAuthEntity is used
 * only to choose between onSuccess and onFailed and to fill the ErrorBody.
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

public class CheckAuthRequestNewImpl extends JsonRequest {

    public CheckAuthRequestNewImpl(Map<String, Object> params, OnResponseListener listener) {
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
                    public void accept(String s) throws Exception {
                        // Logs every reply under the tag "aaa" before parsing.
                        Log.e("aaa", "accept: " + s );
                        Gson gson = new Gson();
                        // A null parse result, as from an empty reply, makes data.getCode() throw.
                        CheckAuthEntity data = gson.fromJson(s, CheckAuthEntity.class);
                        // 成功时回传原始 JSON 字符串
                        if("0".equals(data.getCode())){
                            listener.onSuccess(PresenterEnum.REQUEST_MENU_AUTH, s);
                        }else{
                            // A null or non-numeric code makes parseInt throw, so the error
                            // arrives at eConsumer instead.
                            listener.onFailed(new ErrorBody(Integer.parseInt(data.getCode()), data.getMsg()));
                        }
                    }
                }, eConsumer);
    }
}
