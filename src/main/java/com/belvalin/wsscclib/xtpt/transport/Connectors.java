/*
 * Keeps a process-wide registry of connectors keyed by name and routes a message to the one named
 * by its code, falling back to the connector registered as "default". request sends the context
 * through that connector, replaces a null reply with a copy of the builder's error message, and
 * stores the reply on the context. initialise registers the EchoConnector.
 */
package com.belvalin.wsscclib.xtpt.transport;

import com.belvalin.wsscclib.xtpt.api.XtptEventContext;
import com.belvalin.wsscclib.xtpt.api.exception.InitialisationException;
import com.belvalin.wsscclib.xtpt.api.lifecycle.Initialisable;
import com.belvalin.wsscclib.xtpt.api.transport.Connector;
import com.belvalin.wsscclib.xtpt.api.transport.EchoConnector;
import com.belvalin.wsscclib.xtpt.core.DefaultXtptMessage;
import com.belvalin.wsscclib.xtpt.core.XtptMessageBuilder;
import com.belvalin.wsscclib.xtpt.exception.BeanToXmlException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Connectors implements Initialisable {
	
	private static Log logger = LogFactory.getLog("message");
	
	private static Map<String, Connector> connectors = Collections.synchronizedMap(new HashMap<String, Connector>());

	@Override
	public void initialise() throws InitialisationException {
		Connectors.register(new EchoConnector());
	}

	public static void register(Connector connector) {
		// A second connector with the same name replaces the first.
		connectors.put(connector.getName(), connector);
	}

	public static Connector getConnector(String name) {
		Connector defaultConnector = connectors.get(name);
		// Returns null when neither the name nor "default" is registered.
		return defaultConnector == null?connectors.get("default"):defaultConnector;
	}

	public static Object request(XtptEventContext context) {
		DefaultXtptMessage retMessage = null;
		// Routes by the message code, whereas DefaultDispatcher routes by the header's system
		// code.
		Connector connector = getConnector(context.getMessage().getCode());
		try {
			if(logger.isDebugEnabled()){
				logger.debug(new StringBuffer(connector.toString()).append("[").append(context.getMessageAsString()).append("]").toString());
			}
			retMessage = (DefaultXtptMessage) connector.request(context);
			// A null reply marks a failed call, e.g. AbstractConnector returns null after
			// swallowing an exception.
			if (retMessage == null) {
				// Cloned so the shared error template is not changed when its result fields are
				// set below.
				retMessage = (DefaultXtptMessage)XtptMessageBuilder.ERROR_MESSAGE.clone();
				retMessage.getHeader().getRst().setTradeCode("21");
				retMessage.getHeader().getRst().setInfo("调用远程服务失败!");
				// The XML is rebuilt so it matches the edited header.
				retMessage.setXml(XtptMessageBuilder.toXml(retMessage));
			}
			context.setRetMessage(retMessage);
		}catch(CloneNotSupportedException e){
			// On clone or XML failure null is returned and the context's return message is left
			// unset.
			return null;
		} catch (BeanToXmlException e) {
			return null;
		} finally{
			// Logged in finally so the return message is recorded on both the normal and the
			// failure paths.
			if(logger.isDebugEnabled()){
				logger.debug(context.getRetMessageAsString());
			}
		}
		return retMessage;
	}
}
