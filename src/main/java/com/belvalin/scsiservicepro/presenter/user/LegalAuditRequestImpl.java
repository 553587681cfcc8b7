/*
 * Sends the body through doInfo under the request name "legalAudit" and passes the decoded
 * LegalEntity to the listener tagged REQUEST_LEGAL_AUDIT. onStart runs the parent's onStart and
 * then subscribes. The subscription is what makes the call, and any error from it goes to the
 * inherited eConsumer.
 */
package com.belvalin.scsiservicepro.presenter.user;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.entity.mine.LegalEntity;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * 法人信息审核
 */
public class LegalAuditRequestImpl extends JsonRequest {

    public LegalAuditRequestImpl(Map<String, Object> body, OnResponseListener listener) {
        super("legalAudit", body, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService()
                .doInfo(this.body)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(LegalEntity.class))
                .subscribe(new Consumer<LegalEntity>() {
                    @Override
                    public void accept(LegalEntity result) throws Exception {
                        // LegalInfoVerifyRequestImpl decodes the same LegalEntity type, so this
                        // tag is what tells the two results apart.
                        listener.onSuccess(PresenterEnum.REQUEST_LEGAL_AUDIT, result);
                    }
                }, eConsumer);

    }
}
