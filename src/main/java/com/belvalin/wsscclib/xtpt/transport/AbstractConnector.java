/*
 * Wraps each request in a connect, call and disconnect cycle, leaving subclasses to implement
 * doRequest.
 */
package com.belvalin.wsscclib.xtpt.transport;

import com.belvalin.wsscclib.xtpt.api.XtptEventContext;
import com.belvalin.wsscclib.xtpt.api.transport.Connector;

public abstract class AbstractConnector implements Connector {

	@Override
	public final Object request(XtptEventContext context){
		Object response = null;
		try {
			if(!isConnected()){
				connect();
			}
			try {
				response = doRequest(context);
			} finally {
				if(isConnected()){
					disconnect();
				}
			}
		} catch (Exception e) {
		}
		// Any exception from connecting or the request is swallowed, so null is the failure signal
		// that Connectors.request checks for.
		return response;
	}
	
	protected abstract Object doRequest(XtptEventContext context) throws Exception;

}
