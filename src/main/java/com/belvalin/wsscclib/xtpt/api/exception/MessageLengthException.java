/*
 * Reports a message whose length differs from the expected one and keeps both numbers for the
 * caller. It sets no message text and no cause.
 */
package com.belvalin.wsscclib.xtpt.api.exception;

import com.belvalin.wsscclib.xtpt.api.XtptException;

public class MessageLengthException extends XtptException {
    private static final long serialVersionUID = -6790490325919152361L;

    private int expectLength;
    private int actualLength;

    /**
     * The expected length comes first, then the actual one; swapping them reverses what the
     * getters report.
     */
    public MessageLengthException(int expectLength, int actualLength) {
        this.expectLength = expectLength;
        this.actualLength = actualLength;
    }

    public int getExpectLength() {
        return expectLength;
    }

    public int getActualLength() {
        return actualLength;
    }

}
