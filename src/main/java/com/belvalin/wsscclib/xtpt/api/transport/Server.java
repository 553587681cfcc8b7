/*
 * Named, serializable server with an initialise, start and stop lifecycle; DEFAULT_HOST is the
 * wildcard address that binds every local interface.
 */
package com.belvalin.wsscclib.xtpt.api.transport;

import com.belvalin.wsscclib.xtpt.api.NamedObject;
import com.belvalin.wsscclib.xtpt.api.lifecycle.Lifecycle;

import java.io.Serializable;

public interface Server extends Lifecycle, NamedObject, Serializable {

	String DEFAULT_HOST = "0.0.0.0";
}
