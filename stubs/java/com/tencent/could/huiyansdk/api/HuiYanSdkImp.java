package com.tencent.could.huiyansdk.api;

import android.content.Context;
import android.view.View;

// Stands in for the liveness SDK's core: it has no camera or liveness engine, so no check ever runs.
public class HuiYanSdkImp {

    private static final HuiYanSdkImp INSTANCE = new HuiYanSdkImp();

    /** Told of the check page; set through HuiYanSdk. */
    HuiYanAuthEventCallBack eventCallBack;

    public static HuiYanSdkImp getInstance() {
        return INSTANCE;
    }

    /**
     * @return null: the SDK's pages take their resources from the app
     */
    public Context getResContext() {
        return null;
    }

    /**
     * @return true: no check is running
     */
    public boolean isCurrentFinish() {
        return true;
    }

    public void onMainViewCreate(View view) {
        if (eventCallBack != null) {
            eventCallBack.onMainViewCreate(view);
        }
    }

    public void onMainViewDestroy() {
        if (eventCallBack != null) {
            eventCallBack.onMainViewDestroy();
        }
    }
}
