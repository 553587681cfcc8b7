/*
 * OkHttp interceptor that logs each request's method and URL, then the response code and body, and
 * returns the response unchanged.
 */
package com.belvalin.baseframework.base.network.retrofit.manage;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 打印请求地址、应答码和应答内容
 */
public class LoggerInterceptor implements Interceptor {

    private static final String TAG = "LoggerInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(TAG, request.method() + " " + request.url());
        // Proceeding before logging means the code and body shown are the real network result; an
        // IOException from the chain propagates to the caller.
        Response response = chain.proceed(request);
        // peekBody 复制应答内容，原应答体仍可读取
        Log.d(TAG, response.code() + " " + response.peekBody(1024 * 1024).string());
        return response;
    }
}
