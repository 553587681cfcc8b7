/*
 * Loads all theme menu entries. onStart sends the inherited body through the shared service and
 * decodes the reply as an ArrayListDTO. On code "0" its list is converted into ThemeMenuEntity
 * objects for the listener under REQUEST_THEME_ALL; any other code becomes an ErrorBody through
 * onFailed. Stream failures are left to eConsumer.
 */
package com.belvalin.scsiservicepro.presenter.home;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.entity.ArrayListDTO;
import com.belvalin.scsiservicepro.entity.home.ThemeMenuEntity;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class HomeThemeAllRequestImpl extends JsonRequest {

    public HomeThemeAllRequestImpl(Map<String, Object> requestMap, OnResponseListener listener) {
        super("themeAll", requestMap, listener);
    }

    @Override
    @SuppressLint("CheckResult")
    public void onStart() {
        super.onStart();

        ApiManager.getService().doInfo(body)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(ArrayListDTO.class))
                .subscribe(new Consumer<ArrayListDTO>() {
                    @Override
                    public void accept(ArrayListDTO arrayListDTO) throws Exception {
                        if ("0".equals(arrayListDTO.getCode())){
                            // A new Gson is created for each reply; no instance is shared between
                            // requests.
                            Gson gson = new Gson();
                            String strTemp = gson.toJson(arrayListDTO.getList());
                            // The list goes out to JSON and back in with a TypeToken, so the
                            // listener gets typed ThemeMenuEntity items. If getList() is null,
                            // Gson writes "null" and reads back null, so the listener receives
                            // null rather than an empty list.
                            List<ThemeMenuEntity> arrayList = gson.fromJson(strTemp, new TypeToken<List<ThemeMenuEntity>>(){}.getType());

                            listener.onSuccess(PresenterEnum.REQUEST_THEME_ALL, arrayList);
                        }else {
                            // Null or non-numeric codes make parseInt throw, and RxJava passes
                            // that to eConsumer instead of onFailed.
                            listener.onFailed(new ErrorBody(Integer.parseInt(arrayListDTO.getCode()), arrayListDTO.getMsg()));
                        }

                    }
                }, eConsumer);
    }
}
