package com.tencent.could.huiyansdk.entity;

// Stands in for the liveness SDK's result of a finished check.
public class CompareResult {

    private int errorCode;
    private String errorMsg;

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
