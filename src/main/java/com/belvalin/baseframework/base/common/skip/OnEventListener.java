/*
 * Single callback that a CommonEvent invokes when its step runs.
 */
package com.belvalin.baseframework.base.common.skip;

public interface OnEventListener {
    void onEvent();
}
