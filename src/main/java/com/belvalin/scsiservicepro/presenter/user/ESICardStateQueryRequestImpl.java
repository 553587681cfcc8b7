/*
 * Queries through doInfo under the request name "sbkztcx" and hands the decoded EsicardInfoEntity
 * to the listener tagged REQUEST_ESICARD_QUERY. onStart runs the parent's onStart first and then
 * subscribes. The class given to ResponseBuilder's handler matches the type the consumer accepts.
 */
package com.belvalin.scsiservicepro.presenter.user;

import android.annotation.SuppressLint;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.entity.common.EsicardInfoEntity;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class ESICardStateQueryRequestImpl extends JsonRequest {

    public ESICardStateQueryRequestImpl(Map<String, Object> body, OnResponseListener listener) {
        super("sbkztcx", body, listener);
    }

    /**
     * The Disposable from subscribe is not kept, and this silences the lint check for it.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService()
                .doInfo(this.body)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(EsicardInfoEntity.class))
                .subscribe(new Consumer<EsicardInfoEntity>() {
                    @Override
                    public void accept(EsicardInfoEntity esicardInfoEntity) throws Exception {
                        // Errors from anywhere in the chain skip this method and go to the
                        // inherited eConsumer.
                        listener.onSuccess(PresenterEnum.REQUEST_ESICARD_QUERY,esicardInfoEntity);
                    }
                },eConsumer);
    }
}
