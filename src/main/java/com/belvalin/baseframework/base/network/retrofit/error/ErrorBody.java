/*
 * Holds one failure's status code and message. The fields are public and are also read through
 * getters, and toString prints both for logging.
 */
package com.belvalin.baseframework.base.network.retrofit.error;

/**
 * 请求失败信息：状态码（HTTP 状态或 ErrorCode、服务端应答码）和提示文字
 */
public class ErrorBody {

    /**
     * Public and non-final, so holders can change the code or message after construction.
     */
    public int statusCode;
    public String message;

    public ErrorBody(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ErrorBody{statusCode=" + statusCode + ", message='" + message + "'}";
    }
}
