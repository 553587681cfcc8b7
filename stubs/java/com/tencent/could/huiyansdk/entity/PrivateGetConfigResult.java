package com.tencent.could.huiyansdk.entity;

// Stands in for the liveness SDK's config result of the private deployment flow.
public class PrivateGetConfigResult {

    private String selectData;
    private String envRiskData;

    public String getSelectData() {
        return selectData;
    }

    public String getEnvRiskData() {
        return envRiskData;
    }
}
