/*
 * Callback through which the gesture setup page reports a saved gesture.
 */
package com.belvalin.scsiservicepro.common.funs.gesture;

/**
 * 手势密码设置结果："1" 表示新手势已保存
 */
public interface GestureStateChangeListener {
    void onStateChanged(String state);
}
