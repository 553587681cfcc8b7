/*
 * Callback through which the gesture check page reports its outcome.
 */
package com.belvalin.scsiservicepro.common.funs.gesture;

/**
 * 手势解锁验证结果：true 为验证通过，false 为用户放弃验证
 */
public interface GestureCheckResultListener {
    void onResult(boolean result);
}
