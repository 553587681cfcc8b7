/*
 * Abstract parent of the initialisation, start and stop failures. Its only constructor takes a
 * cause, so every subclass must supply one.
 */
package com.belvalin.wsscclib.xtpt.api.exception;

import com.belvalin.wsscclib.xtpt.api.XtptException;

public abstract class LifecycleException extends XtptException {

    private static final long serialVersionUID = 5923031579638009867L;

    public LifecycleException(Throwable e) {
        super(e);
    }
}
