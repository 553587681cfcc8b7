/*
 * Mutable user profile that also serves as the response type for login and user-info calls, so it
 * carries the server's code and msg beside the profile fields. Every field is a String, including
 * flags such as isNotific, so callers compare text values such as "1" rather than booleans. code
 * and msg have getters but no setters, so only reflection-based parsing fills them, and they stay
 * null on beans built in code.
 */
package com.belvalin.baseframework.base.pojo;

/**
 * 用户信息，登录及用户信息查询的应答也解析为此类
 */
public class UserBean {

    private String code;//应答码
    private String msg;//应答信息
    /**
     * Opaque string; this class neither checks nor reformats it.
     */
    private String token;
    private String userId;
    private String username;//用户名（账号）
    private String name;//真实姓名
    private String nickname;
    private String mobile;
    private String telephone;
    private String idcard;//身份证号
    private String headImg;//头像地址
    private String identityFlag;//用户身份标识
    private String isNotific;//通知标识，1开启，0关闭
    /**
     * Kept as the raw response string; nothing here converts it to a boolean.
     */
    private String isReal;//实名标识
    private String aab301;//参保地行政区划代码
    private String zjUserId;
    private String aeyeOrIcbc;//实名认证渠道

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getIdentityFlag() {
        return identityFlag;
    }

    public void setIdentityFlag(String identityFlag) {
        this.identityFlag = identityFlag;
    }

    public String getIsNotific() {
        return isNotific;
    }

    public void setIsNotific(String isNotific) {
        this.isNotific = isNotific;
    }

    public String getIsReal() {
        return isReal;
    }

    public void setIsReal(String isReal) {
        this.isReal = isReal;
    }

    public String getAab301() {
        return aab301;
    }

    public void setAab301(String aab301) {
        this.aab301 = aab301;
    }

    public String getZjUserId() {
        return zjUserId;
    }

    public void setZjUserId(String zjUserId) {
        this.zjUserId = zjUserId;
    }

    /**
     * There is no matching getter, so code can read this value only through reflection, such as
     * field-based JSON serialization.
     */
    public void setAeyeOrIcbc(String aeyeOrIcbc) {
        this.aeyeOrIcbc = aeyeOrIcbc;
    }
}
