/*
 * Lifecycle failure raised when starting; it carries the cause of the failure.
 */
package com.belvalin.wsscclib.xtpt.api.exception;

public class StartFailException extends LifecycleException {
    private static final long serialVersionUID = -6073800546170993497L;

    public StartFailException(Throwable e) {
        super(e);
    }

}
