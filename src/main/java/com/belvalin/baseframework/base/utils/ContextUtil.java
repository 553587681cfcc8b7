/*
 * Returns the top Activity from AppManager as a Context, or null when no Activity is on the stack.
 */
package com.belvalin.baseframework.base.utils;

import android.content.Context;

/**
 * 取当前界面的上下文
 */
public class ContextUtil {

    /**
     * 当前（最后创建且未销毁的）Activity
     */
    public static Context getContext() {
        return AppManager.getInstance().getCurrActivity();
    }
}
