/*
 * Fetches the home page banner news as a list of BannerEntity. onStart sends the inherited body
 * under the name banner and reads the reply as an ArrayListDTO. A code of "0" converts the list
 * and reports it under REQUEST_BANNER_NEWS. Any other code becomes a failure carrying the server's
 * code and message.
 */
package com.belvalin.scsiservicepro.presenter.home;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.entity.ArrayListDTO;
import com.belvalin.scsiservicepro.entity.home.BannerEntity;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

/**
 * 首页轮播条资讯数据接口实现类
 *
 */

public class BannerNewsRequestImpl extends JsonRequest {


    public BannerNewsRequestImpl(Map<String, Object> body, OnResponseListener listener) {
        super("banner", body, listener);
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
                        // The literal comes first, so a null code reaches the else branch instead
                        // of throwing here.
                        if ("0".equals(result.getCode())) {
                            Gson gson = new Gson();
                            // After the round trip through JSON, the TypeToken supplies the
                            // element type that List.class alone would lose, so Gson builds
                            // BannerEntity objects, matching fields by name.
                            String json = gson.toJson(result.getList());
                            //接口返回数据需要gson转化成BannerEntity型
                            List<BannerEntity> bannerEntityList = gson.fromJson(json, new TypeToken<List<BannerEntity>>() {
                            }.getType());
                            listener.onSuccess(PresenterEnum.REQUEST_BANNER_NEWS, bannerEntityList);
                        } else {
                            // For example, code "2" with msg "none" gives ErrorBody(2, "none"). A
                            // null or non-numeric code throws NumberFormatException, which RxJava
                            // routes to eConsumer.
                            listener.onFailed(new ErrorBody(Integer.parseInt(result.getCode()), result.getMsg()));
                        }
                    }
                }, eConsumer);
    }
}
