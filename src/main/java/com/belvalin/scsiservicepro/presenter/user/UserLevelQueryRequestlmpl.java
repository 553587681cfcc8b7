/*
 * Sends the userLevelQuery request and delivers the UserLevelQueryEntity produced by
 * ResponseBuilder.handleResult to the listener under USERLEVELQUERY. onStart runs super.onStart,
 * then the ApiManager call through the RxSchedulerHelper transformer. Failures go to the inherited
 * eConsumer instead of this consumer.
 */
package com.belvalin.scsiservicepro.presenter.user;

import android.annotation.SuppressLint;
import android.util.Log;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.entity.mine.UserLevelQueryEntity;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class UserLevelQueryRequestlmpl extends JsonRequest {

    public UserLevelQueryRequestlmpl(Map<String, Object> map, OnResponseListener listener) {
        super("userLevelQuery", map, listener);
    }

    /**
     * The Disposable from subscribe is not kept, which this annotation acknowledges.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService().doInfo(body)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(UserLevelQueryEntity.class))
                .subscribe(new Consumer<UserLevelQueryEntity>() {
                    @Override
                    public void accept(UserLevelQueryEntity levelQueryBean) throws Exception {
                        // The tag is taken from the anonymous Consumer's class, because getClass()
                        // runs inside it, and the message holds nothing from the entity.
                        Log.i(getClass().getSimpleName(), "accept: ");
                        listener.onSuccess(PresenterEnum.USERLEVELQUERY, levelQueryBean);
                    }
                }, eConsumer);
    }
}
