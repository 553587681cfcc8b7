/*
 * Returns a result string on success, or a string error code with a message on failure.
 */
package com.icbc.basface.basCallback;

public interface BASFaceMsg8CallBack {


    public void onSuccess(String ret);

    public void onFail(String errorCode, String msg);
}
