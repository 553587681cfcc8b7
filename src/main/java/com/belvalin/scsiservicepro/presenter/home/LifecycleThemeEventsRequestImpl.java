/*
 * Fetches lifecycle theme events as a typed list. The LifecycleThemeEvents request body is sent
 * through the shared API service, and ResponseBuilder decodes the reply as a generic ArrayDataDTO.
 * On code "0", the data payload is converted into LifecycleThemeEventsEntity objects and handed to
 * the listener under REQUEST_LIFECYCLE_THEME_EVENTS. Other codes go to onFailed, and errors raised
 * in the stream go to the inherited eConsumer.
 */
package com.belvalin.scsiservicepro.presenter.home;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.entity.ArrayDataDTO;
import com.belvalin.scsiservicepro.entity.home.LifecycleThemeEventsEntity;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class LifecycleThemeEventsRequestImpl extends JsonRequest {
    public LifecycleThemeEventsRequestImpl(Map<String,Object> map, OnResponseListener listener) {
        super("LifecycleThemeEvents",map, listener);
    }

    @Override
    public void onStart() {
        // This runs before body is read.
        super.onStart();
        ApiManager.getService().doInfo(body)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(ArrayDataDTO.class))
                .subscribe(new Consumer<ArrayDataDTO>() {
                    @Override
                    public void accept(ArrayDataDTO data) throws Exception {
                        Log.i("aaa", "accept: "+data);
                        if ("0".equals(data.getCode())) {
                            Gson gson = new Gson();
                            // The payload carries no element type, so it is written back to JSON
                            // and parsed again. The anonymous TypeToken subclass keeps the
                            // List<LifecycleThemeEventsEntity> type, which erasure would otherwise
                            // drop. A null payload serializes to "null" and reaches the listener
                            // as a null list.
                            List<LifecycleThemeEventsEntity> list = gson.fromJson(gson.toJson(data.getData()), new TypeToken<List<LifecycleThemeEventsEntity>>() {}.getType());
                            listener.onSuccess(PresenterEnum.REQUEST_LIFECYCLE_THEME_EVENTS, list);
                        }else {
                            // A null or non-numeric code makes parseInt throw, and RxJava then
                            // routes that exception to eConsumer.
                            listener.onFailed(new ErrorBody(Integer.parseInt(data.getCode()), data.getMsg()));
                        }
                    }
                }, eConsumer);
    }
}
