/*
 * Sends the body through doInfo under the request name "legalInfoQuery" and passes the decoded
 * LegalQueryEntity to the listener tagged REQUEST_LEGAL_QUERY. onStart runs the parent's start
 * step first. The chain then applies RxSchedulerHelper's scheduler transformer and
 * ResponseBuilder's handler for LegalQueryEntity before subscribing.
 */
package com.belvalin.scsiservicepro.presenter.user;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.entity.mine.LegalQueryEntity;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * 法人信息查询
 */
public class LegalInfoQueryRequestImpl extends JsonRequest {

    /**
     * The fixed name goes to JsonRequest, while the body map is what doInfo receives.
     */
    public LegalInfoQueryRequestImpl(Map<String, Object> body, OnResponseListener listener) {
        super("legalInfoQuery", body, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService()
                .doInfo(this.body)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(LegalQueryEntity.class))
                .subscribe(new Consumer<LegalQueryEntity>() {
                    @Override
                    public void accept(LegalQueryEntity result) throws Exception {
                        // Handles success only; errors anywhere in the chain go to the inherited
                        // eConsumer.
                        listener.onSuccess(PresenterEnum.REQUEST_LEGAL_QUERY, result);
                    }
                }, eConsumer);
    }
}
