package com.belvalin.scsiservicepro.common.signboard;

/**
 * 签名板结果：onSuccess 收到签名图片（PNG）的 Base64 文本
 */
public interface SignCallback {
    void onSuccess(String data);

    void onCancel();
}
