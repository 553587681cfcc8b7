/*
 * Combines initialise, start and stop; refer to Startable.PHASE_NAME or Stopable.PHASE_NAME, since
 * both declare the same field name.
 */
package com.belvalin.wsscclib.xtpt.api.lifecycle;

public interface Lifecycle extends Initialisable, Startable, Stopable {

}
