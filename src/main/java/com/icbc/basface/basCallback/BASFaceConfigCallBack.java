/*
 * Receives a fetched PrivateGetConfigResult on success, or an integer error code and a message on
 * failure.
 */
package com.icbc.basface.basCallback;

import com.tencent.could.huiyansdk.entity.PrivateGetConfigResult;

public interface BASFaceConfigCallBack {
    public void onSuccess(PrivateGetConfigResult getConfigRet);

    public void onFail(int errorCode, String msg);
}
