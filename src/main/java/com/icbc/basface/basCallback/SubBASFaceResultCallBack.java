/*
 * Routes decryption failures and exceptions into onFail, passing the message as both msg and
 * deciphData. Automatic cancellation is ignored unless it is overridden, so a subclass only has to
 * supply onSuccess and onFail.
 */
package com.icbc.basface.basCallback;

/**
 * 将onDecodeDataFail  onException  onFail 三个方法统一处理
 * 外界可根据需要
 * 采用此类减少冗余代码
 */
public abstract class SubBASFaceResultCallBack implements BASFaceResultCallBack {


    @Override
    public void onDecodeDataFail(int errCode, String errMsg) {
        onFail(errCode,errMsg,errMsg);
    }


    @Override
    public void onException(int errCode, String errMsg) {
        onFail(errCode,errMsg,errMsg);
    }

    /**
     * 外部如果需要用到此回调，可以复写此方法处理
     */
    @Override
    public void onUseAutoCanceled(int resultCode, String msg) {

    }
}
