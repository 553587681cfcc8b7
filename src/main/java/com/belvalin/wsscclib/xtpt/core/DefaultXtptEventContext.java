/*
 * Mutable holder passed through one exchange: the event type, the request message, the reply
 * message and any exception. Connectors fill in the reply, and Components records synchronous
 * failures through setException.
 */
package com.belvalin.wsscclib.xtpt.core;

import com.belvalin.wsscclib.xtpt.api.EventType;
import com.belvalin.wsscclib.xtpt.api.XtptEventContext;
import com.belvalin.wsscclib.xtpt.api.XtptMessage;

public class DefaultXtptEventContext implements XtptEventContext {

	private EventType eventType;
	private XtptMessage message;
	private XtptMessage retMessage;
	private Throwable cause;

	public XtptMessage getMessage() {
		return message;
	}

	public XtptMessage getRetMessage() {
		return retMessage;
	}

	public String getMessageAsString() {
		// The message must be set first or this throws NullPointerException; the same holds for
		// retMessage in the next method.
		return message.getStringAsLogging();
	}

	public String getRetMessageAsString() {
		return retMessage.getStringAsLogging();
	}

	public Throwable getException() {
		return cause;
	}

	public void setException(Throwable cause) {
		this.cause = cause;
	}

	public void setMessage(XtptMessage message) {
		this.message = message;
	}

	public void setRetMessage(XtptMessage retMessage) {
		this.retMessage = retMessage;
	}

	@Override
	public EventType getEventType() {
		return eventType;
	}

	@Override
	public void setEventType(EventType eventType) {
		this.eventType = eventType;
	}

}
