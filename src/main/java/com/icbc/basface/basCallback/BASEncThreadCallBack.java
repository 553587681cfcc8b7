/*
 * Per-worker callback that reports one group's output with its index, or an error code string.
 */
package com.icbc.basface.basCallback;

public interface BASEncThreadCallBack {

    public void encFinish(int groupNum, String res);

    public void encFail(String errorCode);
}
