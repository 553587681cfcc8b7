/*
 * Holds an endpoint address made of protocol, path, host and port. Fields are set only by the
 * four-argument constructor, which the shorter constructors delegate to, and there are no setters,
 * so values are read back only through the Endpoint getters.
 */
package com.belvalin.wsscclib.xtpt.endpoint;

import com.belvalin.wsscclib.xtpt.api.endpoint.Endpoint;

public class DefaultEndpoint implements Endpoint {

	private static final long serialVersionUID = -7846366600995040561L;
	private String protocol;
	private String path;
	private String host;
	private int port;

	public DefaultEndpoint(String protocol, String host, int port) {
		this(protocol, null, host, port);
	}

	public DefaultEndpoint(String protocol, int port) {
		// Host and path stay null here, so only the protocol and port are bound.
		this(protocol, null, null, port);
	}

	public DefaultEndpoint(String protocol, String path) {
		// A path-only endpoint has a null host and port 0.
		this(protocol, path, null, 0);
	}

	public DefaultEndpoint(String protocol, String path, String host, int port) {
		this.protocol = protocol;
		this.path = path;
		this.host = host;
		this.port = port;
	}

	@Override
	public String getProtocol() {
		return protocol;
	}

	@Override
	public String getPath() {
		return path;
	}

	@Override
	public String getHost() {
		return host;
	}

	@Override
	public int getPort() {
		return port;
	}
}
