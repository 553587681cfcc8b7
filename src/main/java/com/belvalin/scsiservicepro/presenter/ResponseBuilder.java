/*
 * Turns raw JSON answer strings into typed objects inside an RxJava chain. handleResult returns a
 * transformer that maps each string in four steps. It parses the string once, throws on the
 * login-invalid code, then either hands back the text as it is or lets Gson bind the parsed tree
 * to the requested class.
 */
package com.belvalin.scsiservicepro.presenter;

import com.belvalin.baseframework.base.network.retrofit.error.ResultException;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

/**
 * 应答转换：应答是平铺的 JSON 对象，code（"0" 为成功）、msg 与数据字段同级
 */
public class ResponseBuilder {

    /**
     * 登录状态失效，交给 ErrorFactory 处理
     */
    private static final String CODE_LOGIN_INVALID = "200001";

    /**
     * String.class 原样交出应答文本，其余类型由 Gson 解析。登录失效转为 ResultException，
     * 其余应答码由调用方自行判断。
     */
    public static <T> ObservableTransformer<String, T> handleResult(final Class<T> clazz) {
        return new ObservableTransformer<String, T>() {
            @Override
            public ObservableSource<T> apply(Observable<String> upstream) {
                return upstream.map(new Function<String, T>() {
                    @Override
                    public T apply(String json) {
                        // Parsing comes first, so malformed text fails here, even for
                        // String.class; map turns the thrown exception into an error on the
                        // stream.
                        JsonElement element = JsonParser.parseString(json);
                        // Only JSON objects are checked for the code, so an array or primitive
                        // answer skips the check.
                        if (element.isJsonObject()) {
                            JsonObject result = element.getAsJsonObject();
                            // getAsString also reads a numeric code, so 200001 and "200001" both
                            // match.
                            if (result.has("code") && CODE_LOGIN_INVALID.equals(result.get("code").getAsString())) {
                                throw new ResultException(CODE_LOGIN_INVALID, result.has("msg") ? result.get("msg").getAsString() : "");
                            }
                        }
                        // For String the original text is returned untouched, not re-serialised
                        // from the parsed tree.
                        if (clazz == String.class) {
                            return clazz.cast(json);
                        }
                        // A new Gson instance is made for each answer; fields absent from the JSON
                        // keep their Java defaults.
                        return new Gson().fromJson(element, clazz);
                    }
                });
            }
        };
    }
}
