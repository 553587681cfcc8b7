package com.belvalin.umidentifysdk.api;

/**
 * 实名认证结果回调
 */
public interface FaceCallback {

    /**
     * Receives the verification service's response map as a JSON string.
     */
    void onResult(String result);
}
