/*
 * Fetches the home carousel pictures. onStart sends the inherited body, decodes the reply as a
 * HomeShufflingPictureEntity and passes only its getLists() value to the listener under
 * ADVERENTRANCE. It checks no response code, so every decoded reply counts as success. Stream
 * errors go to eConsumer.
 */
package com.belvalin.scsiservicepro.presenter.home;

import android.annotation.SuppressLint;
import android.util.Log;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.entity.home.HomeShufflingPictureEntity;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

//轮播
public class HomeShufflingPictureRequestImpl extends JsonRequest {

    public HomeShufflingPictureRequestImpl(Map<String, Object> requestMap, OnResponseListener listener) {
        super("HomeShufflingPicture", requestMap, listener);
    }

    @Override
    @SuppressLint("CheckResult")
    public void onStart() {
        super.onStart();

        ApiManager.getService().doInfo(body)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(HomeShufflingPictureEntity.class))
                .subscribe(new Consumer<HomeShufflingPictureEntity>() {
                    @Override
                    public void accept(HomeShufflingPictureEntity homeShufflingPictureEntity) throws Exception {
                        Log.i(getClass().getSimpleName(), "accept: ");
                        // The list is forwarded as returned, so a null or empty list reaches the
                        // listener unchanged; the rest of the entity is dropped.
                        listener.onSuccess(PresenterEnum.ADVERENTRANCE, homeShufflingPictureEntity.getLists());
                    }
                }, eConsumer);
    }
}
