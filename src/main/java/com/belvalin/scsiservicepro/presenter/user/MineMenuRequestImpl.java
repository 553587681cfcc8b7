/*
 * Fetches the user's menu items with the menuItem request and delivers them to the listener as a
 * List of MineMenu. Unlike a plain pass-through, the unwrapped result still carries its own code,
 * and onStart checks it. Only code "0" counts as success; any other code becomes an ErrorBody
 * passed to onFailed, while transport or unwrapping errors go to eConsumer.
 */
package com.belvalin.scsiservicepro.presenter.user;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.belvalin.scsiservicepro.entity.mine.MineMenu;
import com.belvalin.scsiservicepro.entity.mine.MineMenuItems;
import com.belvalin.scsiservicepro.presenter.ApiManager;
import com.belvalin.scsiservicepro.presenter.JsonRequest;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class MineMenuRequestImpl extends JsonRequest {

    public MineMenuRequestImpl(Map<String, Object> map, OnResponseListener listener) {
        super("menuItem", map, listener);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onStart() {
        super.onStart();

        ApiManager.getService().doInfo(body)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(MineMenuItems.class))
                .subscribe(new Consumer<MineMenuItems>() {
                    @Override
                    public void accept(MineMenuItems result) throws Exception {

                        // A null or non-numeric code falls to the else branch, where
                        // Integer.parseInt throws; RxJava then passes that exception to eConsumer
                        // instead of onFailed.
                        if ("0".equals(result.getCode())) {
                            Gson gson = new Gson();
                            // Round-trips menuItem through Gson to turn whatever form it holds
                            // into a typed List<MineMenu>; if menuItem is null, toJson gives
                            // "null" and fromJson returns null, so the listener receives null.
                            String json = gson.toJson(result.getMenuItem());
                            List<MineMenu> list = gson.fromJson(json, new TypeToken<List<MineMenu>>() {
                            }.getType());
                            listener.onSuccess(PresenterEnum.REQUEST_MINE_MENUS, list);
                        } else {
                            listener.onFailed(new ErrorBody(Integer.parseInt(result.getCode()), result.getMsg()));
                        }
                    }
                }, eConsumer);
    }
}
