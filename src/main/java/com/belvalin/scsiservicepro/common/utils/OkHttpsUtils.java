/*
 * Builds one OkHttpClient lazily, with 30-second connect, read and write timeouts, and returns
 * that same instance to every caller; synchronized so concurrent first calls still create only
 * one.
 */
package com.belvalin.scsiservicepro.common.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 直接访问第三方接口（扫码登录）时共用的 OkHttp 客户端。
 */
public class OkHttpsUtils {

    private static OkHttpClient client;

    public static synchronized OkHttpClient getInstance() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}
