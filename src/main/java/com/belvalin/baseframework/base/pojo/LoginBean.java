/*
 * Mutable record of the last login, filled through setters. A new instance has null username and
 * password and loginState false.
 */
package com.belvalin.baseframework.base.pojo;

/**
 * 登录信息：最后一次登录的用户名、密码及登录状态
 */
public class LoginBean {

    private String username;
    private String password;
    private boolean loginState;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isLoginState() {
        return loginState;
    }

    public void setLoginState(boolean loginState) {
        this.loginState = loginState;
    }
}
