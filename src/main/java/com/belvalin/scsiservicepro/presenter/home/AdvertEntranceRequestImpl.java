/*
 * Loads the home page advert-entrance data. onStart sends the inherited body under the name
 * HomeSpecial, converts the reply to an AdvertEntranceEntity and hands it whole to the listener,
 * tagged ADVERENTRANCE. No code is checked here, and stream errors go to the inherited eConsumer.
 */
package com.belvalin.scsiservicepro.presenter.home;

import android.annotation.SuppressLint;
import android.util.Log;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.entity.home.AdvertEntranceEntity;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

//得到首页广告入口实体类
public class AdvertEntranceRequestImpl extends JsonRequest {
    public AdvertEntranceRequestImpl(Map<String, Object> body, OnResponseListener listener) {
        super("HomeSpecial", body, listener);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService().doInfo(body)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(AdvertEntranceEntity.class))
                .subscribe(new Consumer<AdvertEntranceEntity>() {
                    @Override
                    public void accept(AdvertEntranceEntity result) throws Exception {
                        // Logs only a marker, not the content. The tag is taken from the anonymous
                        // Consumer, since getClass() inside it resolves to that inner class.
                        Log.i(getClass().getSimpleName(),"accept: ");
                        listener.onSuccess(PresenterEnum.ADVERENTRANCE, result);
                        }
                }, eConsumer);
    }

}
