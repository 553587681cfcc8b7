/*
 * Unchecked exception that carries the server's result code as a string, along with the message
 * passed to RuntimeException.
 */
package com.belvalin.baseframework.base.network.retrofit.error;

/**
 * 服务端返回业务失败时抛出，ErrorAction 把 code 转为 ErrorBody 的状态码
 */
public class ResultException extends RuntimeException {

    private String code;

    public ResultException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
