/*
 * Marks objects that have a dispose phase; PHASE_NAME holds that phase's name.
 */
package com.belvalin.wsscclib.xtpt.api.lifecycle;

public interface Disposable {

	String	PHASE_NAME	= "dispose";

	void dispose();

}
