/*
 * Loads home notice data. The inherited body goes through the shared service and the reply is
 * decoded as a MultiNoticeEntity. On code "0" the listener gets the whole entity tagged
 * REQUEST_HOME_NOTICE; on any other code it gets an ErrorBody. Failures of the stream itself are
 * handled by eConsumer.
 */
package com.belvalin.scsiservicepro.presenter.home;

import android.annotation.SuppressLint;
import android.util.Log;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.entity.home.MultiNoticeEntity;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class HomeNoticeRequestImpl extends JsonRequest {

    public HomeNoticeRequestImpl(Map<String, Object> requestMap, OnResponseListener listener) {
        super("homeNotice", requestMap, listener);
    }

    @Override
    @SuppressLint("CheckResult")
    public void onStart() {
        super.onStart();

        ApiManager.getService().doInfo(body)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(MultiNoticeEntity.class))
                .subscribe(new Consumer<MultiNoticeEntity>() {
                    @Override
                    public void accept(MultiNoticeEntity searchEntity) throws Exception {
                        Log.i(getClass().getSimpleName(), "accept: ");
                        // Exact string match: e.g. "00" is not "0", so it falls to the error
                        // branch, where parseInt turns it into 0.
                        if ("0".equals(searchEntity.getCode())) {
                            listener.onSuccess(PresenterEnum.REQUEST_HOME_NOTICE, searchEntity);
                        } else {
                            // The entity's message travels with the parsed code; a parse failure
                            // here is reported through eConsumer rather than onFailed.
                            listener.onFailed(new ErrorBody(Integer.parseInt(searchEntity.getCode()), searchEntity.getMsg()));
                        }

                    }
                }, eConsumer);
    }
}
