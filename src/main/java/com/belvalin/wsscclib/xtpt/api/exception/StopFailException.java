/*
 * Lifecycle failure raised when stopping; it wraps the underlying error.
 */
package com.belvalin.wsscclib.xtpt.api.exception;

public class StopFailException extends LifecycleException {

    private static final long serialVersionUID = -354812578171228788L;

    public StopFailException(Throwable e) {
        super(e);
    }
}
