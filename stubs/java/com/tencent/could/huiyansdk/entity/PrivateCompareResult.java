package com.tencent.could.huiyansdk.entity;

// Stands in for the liveness SDK's compare result of the private deployment flow.
public class PrivateCompareResult {

    private String sign;
    private String streamRiskData;
    private String liveData;
    private String extraInfo;

    public String getSign() {
        return sign;
    }

    public String getStreamRiskData() {
        return streamRiskData;
    }

    public String getLiveData() {
        return liveData;
    }

    public String getExtraInfo() {
        return extraInfo;
    }
}
