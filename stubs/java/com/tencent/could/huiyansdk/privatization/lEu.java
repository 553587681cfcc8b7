package com.tencent.could.huiyansdk.privatization;

import android.view.View;

import com.tencent.could.huiyansdk.api.HuiYanAuthEventCallBack;
import com.tencent.could.huiyansdk.enums.HuiYanAuthEvent;
import com.tencent.could.huiyansdk.enums.HuiYanAuthTipsEvent;

// Stands in for the private flow's (obfuscated) event relay: hands the SDK's events to the app's listener.
public class lEu implements HuiYanAuthEventCallBack {

    private final zQG helper;

    public lEu(zQG helper) {
        this.helper = helper;
    }

    @Override
    public void onAuthTipsEvent(HuiYanAuthTipsEvent tipsEvent) {
        if (helper.b != null) {
            helper.b.onAuthTipsEvent(tipsEvent);
        }
    }

    @Override
    public void onAuthEvent(HuiYanAuthEvent event) {
        if (helper.b != null) {
            helper.b.onAuthEvent(event);
        }
    }

    @Override
    public void onMainViewCreate(View view) {
        if (helper.b != null) {
            helper.b.onMainViewCreate(view);
        }
    }

    @Override
    public void onMainViewDestroy() {
        if (helper.b != null) {
            helper.b.onMainViewDestroy();
        }
    }

    @Override
    public void onBeginTransition() {
        if (helper.b != null) {
            helper.b.onBeginTransition();
        }
    }

    @Override
    public void onEndTransition() {
        if (helper.b != null) {
            helper.b.onEndTransition();
        }
    }
}
