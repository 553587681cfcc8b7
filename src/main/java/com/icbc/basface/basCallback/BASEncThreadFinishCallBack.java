/*
 * Delivers an array of encoded strings when all work completes, or an error code string on
 * failure.
 */
package com.icbc.basface.basCallback;

public interface BASEncThreadFinishCallBack {

    public void onFinish(String[] encData);

    public void onFail(String errorCode);
}
