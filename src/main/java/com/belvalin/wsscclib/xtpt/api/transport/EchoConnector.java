/*
 * Connector that answers each request with the request itself and needs no real connection.
 */
package com.belvalin.wsscclib.xtpt.api.transport;

import com.belvalin.wsscclib.xtpt.api.XtptEventContext;

public class EchoConnector implements Connector {

	@Override
	public Object request(XtptEventContext event) {
		// The reply is the same object as the request message, not a copy, so a change to one
		// shows in the other.
		event.setRetMessage(event.getMessage());
		return event.getRetMessage();
	}

	@Override
	public void connect() throws Exception {
	}

	@Override
	public void disconnect() throws Exception {
	}

	/**
	 * The name is fixed: setName ignores its argument, so this connector always reports "default".
	 */
	@Override
	public String getName() {
		return "default";
	}

	@Override
	public void setName(String name) {
	}

	@Override
	public boolean isConnected() {
		return true;
	}

}
