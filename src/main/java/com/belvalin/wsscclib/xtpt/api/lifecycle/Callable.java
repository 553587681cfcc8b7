/*
 * Contract for a named component run on each event; isAsynchronous tells Components whether to run
 * it inline or on its thread pool.
 */
package com.belvalin.wsscclib.xtpt.api.lifecycle;

import com.belvalin.wsscclib.xtpt.api.NameableObject;
import com.belvalin.wsscclib.xtpt.api.XtptEventContext;

public interface Callable extends NameableObject {

	Object onCall(XtptEventContext event) throws Exception;

	boolean isAsynchronous();

}
