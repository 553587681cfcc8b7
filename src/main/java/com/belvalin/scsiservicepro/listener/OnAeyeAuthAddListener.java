/*
 * Callback that receives a request code, a result code and a validation id.
 */
package com.belvalin.scsiservicepro.listener;

public interface OnAeyeAuthAddListener {
    void onFinish(Integer requestCode, String resultCode, String validateId);
}
