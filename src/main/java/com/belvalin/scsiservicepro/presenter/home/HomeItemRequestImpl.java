/*
 * Sends the homeItem request and passes the reply to the listener as an unparsed String, tagged
 * HOMEITEM. HomeFourChioceRequestImpl sends the same name but parses the reply itself. What the
 * listener receives therefore depends on which class made the call.
 */
package com.belvalin.scsiservicepro.presenter.home;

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

//首页条目数据接口实现类
public class HomeItemRequestImpl extends JsonRequest {


    public HomeItemRequestImpl(Map<String, Object> body, OnResponseListener listener) {
        super("homeItem", body, listener);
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
                    public void accept(String s) throws Exception {
                        // Logs only a marker. The tag is the anonymous Consumer's simple name,
                        // since getClass() resolves to that inner class.
                        Log.i(getClass().getSimpleName(),"accept: ");
                        listener.onSuccess(PresenterEnum.HOMEITEM, s);
                    }
                }, eConsumer);
    }

}
