/*
 * Single-method callback that delivers a code, a result code, result data and a message.
 */
package com.belvalin.scsiservicepro.listener;

public interface OnCommonAuthListener {
    void onAuthResultful(Integer code, String resultCode, String resultData, String msg);
}
