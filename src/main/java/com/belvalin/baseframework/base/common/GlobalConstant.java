/*
 * Holds app-wide constants: the starting id for the bottom tab buttons, and the sets of characters
 * allowed when typing a login username or password.
 */
package com.belvalin.baseframework.base.common;

public class GlobalConstant {

    //底部tab的初始id
    public static final int BASE_MAIN_RB_ID = 11000;

    //登录-输入用户名（账号）的可输入字符的集合
    public static final String INPUT_USERNAME_CHARACTER = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    //登录-输入密码的可输入字符的集合
    public static final String INPUT_CHARACTER = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789,.?!:/@\";'~()<>*&[]\\`#$%^_+-={}|\u2026";

}
