/*
 * Handshake callback that returns an AES key string on success, or an error message.
 */
package com.icbc.basface.basCallback;

public interface BASFaceSecendShakeHandCallBack {
    /**
     * Token成功回调
     */
    void onSuccess(String aesKey);

    void onFail(String errorMsg);

}
