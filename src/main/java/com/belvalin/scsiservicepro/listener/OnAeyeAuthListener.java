/*
 * Two-method callback: one method carries result data and a token, the other carries only the
 * codes.
 */
package com.belvalin.scsiservicepro.listener;

public interface OnAeyeAuthListener {

    void onSuccessful(Integer requestCode, String resultCode, String resultData, String token);

    void onFinish(Integer requestCode, String resultCode);

}
