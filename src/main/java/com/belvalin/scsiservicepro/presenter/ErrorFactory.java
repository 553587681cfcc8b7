/*
 * Handles JsonRequest failures. Every error is first passed to the listener, and status code
 * 200001 also triggers a logout.
 */
package com.belvalin.scsiservicepro.presenter;

import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.utils.AppContext;
import com.belvalin.scsiservicepro.common.funs.LoginUtils;
import com.belvalin.scsiservicepro.service.JPushManager;

/**
 * 错误处理
 */

class ErrorFactory {
    static void filter(ErrorBody errorBody, OnResponseListener listener, final JsonRequest jsonRequest) {
        // The listener is always notified, even before the logout path runs.
        listener.onFailed(errorBody);
        // 200001: 登录状态失效
        if (errorBody.getStatusCode() != 200001) {
            return;
        }
        doInvalidEvent();
    }




    /**
     * Synchronized and guarded by the login-state check. When several requests fail with 200001 at
     * once, only the first one clears the local login, stops push and opens the login screen.
     */
    private static synchronized void doInvalidEvent() {
        if (LocalData.getLoginState(AppContext.getInstance())) {
            LocalData.logout(AppContext.getInstance());
            JPushManager.stop();
            LoginUtils.toLoginScreen();
        }
    }
}
