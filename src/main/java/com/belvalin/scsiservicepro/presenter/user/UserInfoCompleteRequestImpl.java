/*
 * Sends the userInfoComplete request, unwraps the response as a String and reports it to the
 * listener under USER_INFO_COMPLETE. The steps run in a fixed order: super.onStart, the service
 * call, the RxSchedulerHelper transformer, ResponseBuilder.handleResult(String.class), then the
 * listener. Errors go to eConsumer, and the Disposable from subscribe is not kept.
 */
package com.belvalin.scsiservicepro.presenter.user;

import android.annotation.SuppressLint;
import android.util.Log;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class UserInfoCompleteRequestImpl extends JsonRequest {

    public UserInfoCompleteRequestImpl(Map<String, Object> map, OnResponseListener listener) {
        super("userInfoComplete", map, listener);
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
                    public void accept(String levelQueryBean) throws Exception {
                        // Logs the whole result string at info level; the tag comes from the
                        // anonymous Consumer's class, since getClass() is called inside it.
                        Log.i(getClass().getSimpleName(), "accept: " + levelQueryBean);
                        listener.onSuccess(PresenterEnum.USER_INFO_COMPLETE, levelQueryBean);
                    }
                }, eConsumer);
    }
}
