/*
 * Signals a configuration error with an optional message or wrapped cause, and is the base of
 * ProtocolConfigException.
 */
package com.belvalin.wsscclib.xtpt.exception;

import com.belvalin.wsscclib.xtpt.api.XtptException;

public class ConfigException extends XtptException {

	private static final long serialVersionUID = -3502256951179551690L;

	public ConfigException() {
	}

	public ConfigException(String message) {
		super(message);
	}
	
	public ConfigException(Throwable cause) {
		super(cause);
	}
}
