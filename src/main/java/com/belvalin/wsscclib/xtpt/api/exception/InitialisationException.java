/*
 * Lifecycle failure during initialisation; it is always created by wrapping its cause.
 */
package com.belvalin.wsscclib.xtpt.api.exception;

public class InitialisationException extends LifecycleException {

    private static final long serialVersionUID = 9000675260227125356L;

    public InitialisationException(Throwable e) {

        super(e);
    }

}
