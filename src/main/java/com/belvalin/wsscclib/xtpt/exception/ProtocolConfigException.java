/*
 * A ConfigException subtype with only the default constructor, so it carries no message.
 */
package com.belvalin.wsscclib.xtpt.exception;

public class ProtocolConfigException extends ConfigException {

	private static final long serialVersionUID = 3854885740222529126L;

}
