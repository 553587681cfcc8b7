/*
 * Wraps an OnEventListener as one step, and run calls its onEvent.
 */
package com.belvalin.baseframework.base.common.skip;

public class CommonEvent {
    private OnEventListener listener;

    public CommonEvent(OnEventListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.onEvent();
    }
}
