package com.tencent.could.huiyansdk.callback;

// Stands in for the liveness SDK's log listener.
public interface LoggerInfoCallBack {
}
