/*
 * Named connection that takes an event and returns the reply; EchoConnector is one implementation.
 */
package com.belvalin.wsscclib.xtpt.api.transport;

import com.belvalin.wsscclib.xtpt.api.NameableObject;
import com.belvalin.wsscclib.xtpt.api.XtptEventContext;

public interface Connector extends NameableObject, Connectable {

	Object request(XtptEventContext event);

}
