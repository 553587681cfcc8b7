/*
 * Shows a short toast through AppContext's application context, needing no Activity.
 */
package com.belvalin.baseframework.base.utils;

import android.widget.Toast;

/**
 * Toast 工具类
 */
public class ToastUtil {


    public static void showMsg(String content) {
        Toast.makeText(AppContext.getInstance(), content, Toast.LENGTH_SHORT).show();
    }
}
