package com.belvalin.scsiservicepro.entity.home;

import java.io.Serializable;

/**
 * Serializable holder for a retirement-age response: a response code and message, the retirement
 * age, a realAge value, a redirect URL, and the isTurn flag. All values are strings except isTurn.
 * Each field has a plain getter and setter with no checks.
 */
public class CalculateAgeEntity implements Serializable{
    private String code;//响应编码
    private String msg;//响应英文编码
    private String retirementAge;//退休年龄
    private String realAge;//退休具体时间
    private String url;//获取信息跳转url
    private boolean isTurn;//是否跳转ocr

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRetirementAge() {
        return retirementAge;
    }

    public void setRetirementAge(String retirementAge) {
        this.retirementAge = retirementAge;
    }

    public String getRealAge() {
        return realAge;
    }

    public void setRealAge(String realAge) {
        this.realAge = realAge;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Accessors are named getIsTurn/setIsTurn rather than isTurn, so JavaBeans-style introspection
     * exposes the property as "isTurn".
     */
    public boolean getIsTurn() {
        return isTurn;
    }

    public void setIsTurn(boolean isTurn) {
        this.isTurn = isTurn;
    }
}
