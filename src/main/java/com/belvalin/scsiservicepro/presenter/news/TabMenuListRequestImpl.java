/*
 * Fetches a list through doInfo, checks the response code itself, and then either converts the
 * list to TabMenuEntity objects for the listener or reports a failure. The caller supplies the
 * request name through the constructor. Errors in the chain reach the inherited eConsumer,
 * including exceptions thrown from the consumer, because RxJava 2 routes those to onError.
 */
package com.belvalin.scsiservicepro.presenter.news;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.entity.ArrayListDTO;
import com.belvalin.scsiservicepro.entity.news.TabMenuEntity;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class TabMenuListRequestImpl extends JsonRequest {

    public TabMenuListRequestImpl(String requestUrl, Map<String, Object> body
            , OnResponseListener listener) {
        super(requestUrl, body, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService()
                .doInfo(this.body)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(ArrayListDTO.class))
                .subscribe(new Consumer<ArrayListDTO>() {
                    @Override
                    public void accept(ArrayListDTO dto) throws Exception {
                        // Only the exact string "0" counts as success; a null code also falls to
                        // the else branch.
                        if ("0".equals(dto.getCode())) {
                            Gson gson = new Gson();
                            // Writing the list back to JSON and parsing it with a TypeToken turns
                            // whatever element type getList returns into TabMenuEntity, which a
                            // plain cast cannot do under type erasure.
                            List<TabMenuEntity> result = gson.fromJson(gson.toJson(dto.getList()),
                                    new TypeToken<List<TabMenuEntity>>() {
                                    }.getType());
                            listener.onSuccess(PresenterEnum.REQUEST_HOT_SERVICE, result);
                        } else {
                            // For code "1001" this yields ErrorBody(1001, msg); a non-numeric or
                            // null code makes parseInt throw NumberFormatException instead, which
                            // then reaches eConsumer.
                            listener.onFailed(new ErrorBody(Integer.parseInt(dto.getCode()), dto.getMsg()));
                        }
                    }
                }, eConsumer);
    }
}
