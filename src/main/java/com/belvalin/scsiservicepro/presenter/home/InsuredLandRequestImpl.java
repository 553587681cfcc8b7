/*
 * Sends the InsuredLand request and reports the outcome to the supplied listener. The reply is
 * decoded into an InsuredLandEntity by ResponseBuilder. A code of "0" is reported under
 * REQUEST_INSURED_LAND with the whole entity, and any other code goes to onFailed. Errors raised
 * in the stream go to the inherited eConsumer.
 */
package com.belvalin.scsiservicepro.presenter.home;

import android.util.Log;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.entity.home.InsuredLandEntity;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class InsuredLandRequestImpl extends JsonRequest {
    public InsuredLandRequestImpl(Map<String,Object> map, OnResponseListener listener) {
        super("InsuredLand",map, listener);
    }

    @Override
    public void onStart() {
        // This must run before body is sent below.
        super.onStart();
        ApiManager.getService().doInfo(body)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.<InsuredLandEntity>handleResult(InsuredLandEntity.class))
                .subscribe(new Consumer<InsuredLandEntity>() {
                    @Override
                    public void accept(InsuredLandEntity data) throws Exception {
                        Log.i("aaa", "accept: "+data);
                        // The string comparison is written so that a null code simply counts as a
                        // failure here and does not throw.
                        if ("0".equals(data.getCode())) {
                            listener.onSuccess(PresenterEnum.REQUEST_INSURED_LAND, data);
                        } else {
                            // A non-numeric or null code makes parseInt throw inside accept, and
                            // RxJava then passes that exception to eConsumer, not to onFailed.
                            listener.onFailed(new ErrorBody(Integer.parseInt(data.getCode()), data.getMsg()));
                        }
                    }
                }, eConsumer);
    }
}
