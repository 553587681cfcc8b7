/*
 * Connection control for transports: connect, disconnect and a connected check.
 */
package com.belvalin.wsscclib.xtpt.api.transport;

public interface Connectable {

	void connect() throws Exception;

	void disconnect() throws Exception;

	boolean isConnected();
}
