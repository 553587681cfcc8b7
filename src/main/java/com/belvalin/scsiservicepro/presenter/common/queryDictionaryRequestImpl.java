/*
 * Runs a dictionary lookup whose request method name and result tag are both supplied by the
 * caller. The reply becomes a QueryDictionaryEntity, and only its dictionary list reaches the
 * listener, tagged with the enum given at construction. One class can therefore serve several
 * lookups that the listener tells apart by that tag.
 */
package com.belvalin.scsiservicepro.presenter.common;

import android.annotation.SuppressLint;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.entity.common.QueryDictionaryEntity;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class queryDictionaryRequestImpl extends JsonRequest {
    /**
     * This tag is handed back with each result; it is set once in the constructor and never
     * changed here.
     */
    private Enum anEnum;

    public queryDictionaryRequestImpl(String method, Map<String, Object> body, OnResponseListener listener, Enum anEnum) {
        super(method, body, listener);
        this.anEnum = anEnum;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService().doInfo(body)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(QueryDictionaryEntity.class)) //进行数据转化
                .subscribe(new Consumer<QueryDictionaryEntity>() {
                    @Override
                    public void accept(QueryDictionaryEntity dictionaryEntity) throws Exception {
                        // The rest of the entity is dropped; the listener receives only
                        // getDicList().
                        listener.onSuccess(anEnum, dictionaryEntity.getDicList());
                    }
                }, eConsumer);
    }
}
