/*
 * State carried with a send or receive event: the message, its reply, the direction and any
 * exception, plus string forms of both messages.
 */
package com.belvalin.wsscclib.xtpt.api;

public interface XtptEventContext {


    XtptMessage getMessage();

    void setMessage(XtptMessage message);


    XtptMessage getRetMessage();

    void setRetMessage(XtptMessage message);


    EventType getEventType();

    void setEventType(EventType eventType);

    Throwable getException();

    void setException(Throwable error);

    String getMessageAsString();

    String getRetMessageAsString();

}
