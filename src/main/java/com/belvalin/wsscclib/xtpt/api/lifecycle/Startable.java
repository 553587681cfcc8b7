/*
 * Marks objects that have a start phase; PHASE_NAME holds that phase's name.
 */
package com.belvalin.wsscclib.xtpt.api.lifecycle;

import com.belvalin.wsscclib.xtpt.api.exception.LifecycleException;

public interface Startable {

	String	PHASE_NAME	= "start";

	void start() throws LifecycleException;

}
