/*
 * Fetches the message notice list. onStart sends the inherited body through the shared service and
 * decodes the reply as an ArrayListDTO. On code "0" the listener gets a typed list of
 * MsgNoticeEntity under REQUEST_MSG_LIST; on any other code it gets an ErrorBody built from the
 * reply's code and message. Errors in the stream itself go to the inherited eConsumer.
 */
package com.belvalin.scsiservicepro.presenter.home;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.entity.ArrayListDTO;
import com.belvalin.scsiservicepro.entity.home.MsgNoticeEntity;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

/**
 * function:首页
 */

public class HomeMessageRequestImpl extends JsonRequest {
    public HomeMessageRequestImpl(Map<String, Object> requestMap, OnResponseListener listener) {
        // "message" is passed to the parent together with the caller's map; the listener given
        // here receives every outcome below.
        super("message", requestMap, listener);
    }

    @Override
    @SuppressLint("CheckResult")
    public void onStart() {
        super.onStart();

        // The Disposable returned by subscribe is not kept; the CheckResult suppression above
        // silences lint about that.
        ApiManager.getService().doInfo(body)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(ArrayListDTO.class))
                .subscribe(new Consumer<ArrayListDTO>() {
                    @Override
                    public void accept(ArrayListDTO arrayListDTO) throws Exception {
                        // Only the exact string "0" counts as success; a null code fails this test
                        // and falls through to parseInt below.
                        if ("0".equals(arrayListDTO.getCode())){
                            Gson gson = new Gson();
                            // The untyped list is written to JSON and parsed back so that each
                            // element becomes a MsgNoticeEntity; the TypeToken carries the element
                            // type that erasure would drop. An empty list comes back as an empty
                            // list.
                            String strTemp = gson.toJson(arrayListDTO.getList());
                            List<MsgNoticeEntity> arrayList = gson.fromJson(strTemp, new TypeToken<List<MsgNoticeEntity>>(){}.getType());

                            listener.onSuccess(PresenterEnum.REQUEST_MSG_LIST, arrayList);
                        }else {
                            // Non-zero codes become an ErrorBody, e.g. code "1001" gives
                            // ErrorBody(1001, msg). A code that is null or not a number makes
                            // parseInt throw, and RxJava routes that to eConsumer instead of
                            // onFailed.
                            listener.onFailed(new ErrorBody(Integer.parseInt(arrayListDTO.getCode()), arrayListDTO.getMsg()));
                        }

                    }
                }, eConsumer);
    }
}
