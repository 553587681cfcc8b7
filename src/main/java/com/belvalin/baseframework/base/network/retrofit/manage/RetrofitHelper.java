/*
 * Assembles the app's Retrofit client. The base URL comes from a system property, with a local
 * fallback. The HTTP client comes from OkHttpBuilder using the global AppContext, and scalar and
 * Gson converters are registered, followed by an RxJava2 call adapter so service methods can
 * return Observables.
 */
package com.belvalin.baseframework.base.network.retrofit.manage;

import com.belvalin.baseframework.base.network.retrofit.builder.OkHttpBuilder;
import com.belvalin.baseframework.base.utils.AppContext;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit 构建
 */
public class RetrofitHelper {

    /**
     * 接口根地址，由系统属性 api.base.url 设置，以 / 结尾
     */
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    /**
     * Eager singleton, but each call to builder() builds a new Retrofit instance.
     */
    private static final RetrofitHelper INSTANCE = new RetrofitHelper();

    public static RetrofitHelper getInstance() {
        return INSTANCE;
    }

    /**
     * String 应答按原文交出，其余类型由 Gson 解析
     */
    public Retrofit builder() {
        // Scalars is registered before Gson because Retrofit uses the first converter that accepts
        // a type, and Gson would otherwise also take String responses. AppContext.init must have
        // run first, or OkHttpBuilder receives a null context.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", DEFAULT_BASE_URL))
                .client(OkHttpBuilder.create(AppContext.getInstance()))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
