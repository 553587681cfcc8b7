/*
 * Sends an event to the connector registered under the message header's system code, or the
 * default one, and returns its raw reply.
 */
package com.belvalin.wsscclib.xtpt.transport;

import com.belvalin.wsscclib.xtpt.api.XtptEventContext;
import com.belvalin.wsscclib.xtpt.api.transport.Connector;
import com.belvalin.wsscclib.xtpt.api.transport.Dispatcher;

public class DefaultDispatcher implements Dispatcher {

	@Override
	public Object dispatch(XtptEventContext context) {
		Connector connector = Connectors.getConnector(context.getMessage().getHeader().getSysCode());
		// Unlike Connectors.request, a null reply is passed back as is and not stored on the
		// context.
		Object response = connector.request(context);
		return response;
	}

}
