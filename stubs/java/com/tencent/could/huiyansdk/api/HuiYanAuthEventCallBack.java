package com.tencent.could.huiyansdk.api;

import android.view.View;

import com.tencent.could.huiyansdk.enums.HuiYanAuthEvent;
import com.tencent.could.huiyansdk.enums.HuiYanAuthTipsEvent;

// Stands in for the liveness SDK's listener to check events and the check page.
public interface HuiYanAuthEventCallBack {

    void onAuthTipsEvent(HuiYanAuthTipsEvent tipsEvent);

    void onAuthEvent(HuiYanAuthEvent event);

    void onMainViewCreate(View view);

    void onMainViewDestroy();

    void onBeginTransition();

    void onEndTransition();
}
