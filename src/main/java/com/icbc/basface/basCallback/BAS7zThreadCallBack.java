/*
 * Reports the outcome of a batch compression: the output strings on success, or an integer error
 * code on failure.
 */
package com.icbc.basface.basCallback;

public interface BAS7zThreadCallBack {

    void compressSuccess(String[] needCompressData);

    void compressFail(int errorCode);
}
