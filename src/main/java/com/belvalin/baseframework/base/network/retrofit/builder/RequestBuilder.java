/*
 * Builds OkHttp request bodies with content type JSON in UTF-8 from a JSON string the caller has
 * already made.
 */
package com.belvalin.baseframework.base.network.retrofit.builder;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 请求体构建
 */
public class RequestBuilder {

    /**
     * Parsed once and shared by every body that createBody creates.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * 以 JSON 字符串作为请求体
     */
    public static RequestBody createBody(String json) {
        return RequestBody.create(JSON, json);
    }
}
