/*
 * Integer codes carried in ErrorBody. Values 401 to 504 match HTTP status codes, and 1001 to 1006
 * are app-defined. ErrorAction uses NETWORK_NOT_CONNECT, PARSE_ERROR and UNKNOW_ERROR, and uses
 * REQUEST_TIMEOUT (408) for socket timeouts.
 */
package com.belvalin.baseframework.base.network.retrofit.error;

public class ErrorCode {
    public static final int UNAUTHORIZED = 401;          //未授权状态码
    public static final int FORBIDDEN = 403;
    public static final int NOT_FOUND = 404;
    public static final int REQUEST_TIMEOUT = 408;
    public static final int INTERNAL_SERVER_ERROR = 500;
    public static final int BAD_GATEWAY = 502;
    public static final int SERVICE_UNAVAILABLE = 503;
    public static final int GATEWAY_TIMEOUT = 504;
    public static final int SESSION_TIMEOUT = 1001;     //token过期
    public static final int PARSE_ERROR = 1002;         //数据解析失败
    public static final int NETWORK_NOT_CONNECT = 1004; //网络未连接
    public static final int TOKEN_LACK = 1003;          //token不存在
    public static final int PARAMS_ERROR = 1005;        //参数不规范
    public static final int UNKNOW_ERROR = 1006;         //未知错误
}
