/*
 * Callback for the outcome of a face-check flow. Success carries a sequence number and a result
 * body. Plain failure, automatic cancellation, exceptions and decryption failures each have their
 * own method with a code and a message.
 */
package com.icbc.basface.basCallback;

public interface BASFaceResultCallBack {

    public void onSuccess(String bizSeqNo,String faceResultBody);


    public void onFail(int code,String msg,String deciphData);

    public void onUseAutoCanceled(int resultCode,String msg);


    public void onException(int errCode,String errMsg);


    /**
     *
     * 解密错误
     * @param errCode
     * @param errMsg
     */
    public void onDecodeDataFail(int errCode,String errMsg);

}
