/*
 * Checked base exception for this messaging layer. A caller can build it with a wrapped cause,
 * with a message, or with neither.
 */
package com.belvalin.wsscclib.xtpt.api;

public class XtptException extends Exception {
    private static final long serialVersionUID = -7334533383484658156L;

    public XtptException() {
        super();
    }

    public XtptException(Throwable e) {
        super(e);
    }

    public XtptException(String message) {
        super(message);
    }
}
