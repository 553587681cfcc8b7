package com.tencent.could.huiyansdk.entity;

// Stands in for the liveness SDK's parsed live result of the private flow.
public class PrivateLiveResult {

    private int errorCode;
    private String errorMsg;
    private String colorData;
    private String actionData;
    private String selectData;

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getColorData() {
        return colorData;
    }

    public void setColorData(String colorData) {
        this.colorData = colorData;
    }

    public String getActionData() {
        return actionData;
    }

    public void setActionData(String actionData) {
        this.actionData = actionData;
    }

    public String getSelectData() {
        return selectData;
    }

    public void setSelectData(String selectData) {
        this.selectData = selectData;
    }
}
