/*
 * Defines the initialise step, which reports failure by throwing InitialisationException.
 */
package com.belvalin.wsscclib.xtpt.api.lifecycle;

import com.belvalin.wsscclib.xtpt.api.exception.InitialisationException;

public interface Initialisable {

	void initialise() throws InitialisationException;
}
