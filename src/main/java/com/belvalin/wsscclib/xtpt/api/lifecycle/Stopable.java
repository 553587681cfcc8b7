/*
 * Marks objects that have a stop phase; PHASE_NAME holds that phase's name.
 */
package com.belvalin.wsscclib.xtpt.api.lifecycle;

import com.belvalin.wsscclib.xtpt.api.exception.LifecycleException;

public interface Stopable {

	String	PHASE_NAME	= "stop";

	void stop() throws LifecycleException;
}
