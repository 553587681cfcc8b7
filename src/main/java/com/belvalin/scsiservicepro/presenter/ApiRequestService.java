/*
 * Declares the HTTP endpoints as a Retrofit interface. Each method returns an RxJava Observable,
 * and the JSON endpoints take a prebuilt RequestBody rather than serialising objects themselves.
 */
package com.belvalin.scsiservicepro.presenter;

import com.belvalin.baseframework.base.pojo.UserBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 请求接口模块，所有接口在这里声明
 */

public interface ApiRequestService {

    /**
     * Sends paramsMap as form-encoded fields and maps the reply to UserBean.
     */
    @FormUrlEncoded
    @POST("/form")
    Observable<UserBean> getForm(@FieldMap Map<String, Object> paramsMap);



    /**
     * The reply arrives as a raw String, which the caller parses.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("inf/doInf.do")
    Observable<String> doInfo(@Body RequestBody infoBody);

    Observable<String> loginByAliPay(@Body RequestBody infoBody);

    /**
     * 获取动态密钥，请求体为参数的 JSON 原文
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("inf/getMobileKey.do")
    Observable<String> getMobileKey(@Body RequestBody body);

}
