/*
 * Rx error consumer that logs the throwable, maps it to an ErrorBody with a code and a user-facing
 * message, and passes that to the subclass's onError. Connection failures, HTTP errors,
 * ResultException, timeouts and parse errors each get their own code. Anything else becomes
 * UNKNOW_ERROR.
 */
package com.belvalin.baseframework.base.network.retrofit.error;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonParseException;

import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class ErrorAction implements Consumer<Throwable> {

    public abstract void onError(ErrorBody errorBody);

    @Override
    public void accept(Throwable throwable) {

        ErrorBody info;

        Log.e("ErrorAction", "info-->>" + throwable.toString());

        if (throwable instanceof ConnectException) {
            info = new ErrorBody(ErrorCode.NETWORK_NOT_CONNECT, "网络无法连接，请检查网络");
        } else if (throwable instanceof HttpException) {
            HttpException httpEx = (HttpException) throwable;
            int code = httpEx.code();
            // Uses the HTTP status itself as the code, so a 503 response gives ErrorBody(503,
            // "请求失败").
            info = new ErrorBody(code, "请求失败");
        } else if (throwable instanceof ResultException) {
            ResultException resultException = (ResultException) throwable;
            // A null or empty code becomes -1. Otherwise the code must be a decimal integer
            // string: "1001" gives 1001, and a non-numeric code makes parseInt throw
            // NumberFormatException out of accept.
            if (TextUtils.isEmpty(resultException.getCode())) {
                info = new ErrorBody(-1, resultException.getMessage());
            } else {
                info = new ErrorBody(Integer.parseInt(resultException.getCode()), resultException.getMessage());
            }
        } else if (throwable instanceof SocketTimeoutException) {
            info = new ErrorBody(ErrorCode.REQUEST_TIMEOUT, "请求超时");
        } else if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof ParseException) {
            info = new ErrorBody(ErrorCode.PARSE_ERROR, "数据解析失败");
        } else {
            info = new ErrorBody(ErrorCode.UNKNOW_ERROR, "未知错误");
        }

        onError(info);
    }
}
