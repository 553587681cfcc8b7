/*
 * Sends the body through doInfo under the request name "legalInfoVerify" and passes the decoded
 * LegalEntity to the listener tagged REQUEST_LEGAL_VERIFY. It decodes the same entity type as
 * LegalAuditRequestImpl; only the request name and the tag differ. The tag is therefore what tells
 * the listener which request replied.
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
 * 法人信息校验
 */
public class LegalInfoVerifyRequestImpl extends JsonRequest {

    public LegalInfoVerifyRequestImpl(Map<String, Object> body, OnResponseListener listener) {
        super("legalInfoVerify", body, listener);
    }
    /**
     * Nothing is sent until this runs. The parent's onStart is called first, and errors go to the
     * inherited eConsumer.
     */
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
                        listener.onSuccess(PresenterEnum.REQUEST_LEGAL_VERIFY, result);
                    }
                },eConsumer);

    }
}
