package com.belvalin.scsiservicepro.common.funs.esicard;

/**
 * 电子社保卡流程结束后的回调，参数为卡 SDK 返回的 JSON（认证类流程含 busiSeq、aab301）
 */
public interface EsicardCallBack {
    void onBack(String result);
}
