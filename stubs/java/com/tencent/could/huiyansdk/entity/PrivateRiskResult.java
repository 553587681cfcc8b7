package com.tencent.could.huiyansdk.entity;

// Stands in for the liveness SDK's parsed risk result of the private flow.
public class PrivateRiskResult {

    private int errCode;
    private int riskLevel;
    private boolean needVideo;
    private String riskTag;
    private String checkImageParams;

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setRiskLevel(int riskLevel) {
        this.riskLevel = riskLevel;
    }

    public boolean isNeedVideo() {
        return needVideo;
    }

    public void setNeedVideo(boolean needVideo) {
        this.needVideo = needVideo;
    }

    public void setRiskTag(String riskTag) {
        this.riskTag = riskTag;
    }

    public String getCheckImageParams() {
        return checkImageParams;
    }

    public void setCheckImageParams(String checkImageParams) {
        this.checkImageParams = checkImageParams;
    }
}
