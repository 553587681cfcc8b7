/*
 * Hands an event on for handling and returns whatever result that yields.
 */
package com.belvalin.wsscclib.xtpt.api.transport;

import com.belvalin.wsscclib.xtpt.api.XtptEventContext;

public interface Dispatcher {

	Object dispatch(XtptEventContext event);

}
