/*
 * Read-only view of where a component stands in its lifecycle: one flag per phase, plus checks by
 * phase name, such as the PHASE_NAME constants.
 */
package com.belvalin.wsscclib.xtpt.api.lifecycle;

public interface LifecycleState {

	boolean isInitialising();
	
	boolean isInitialised();

	boolean isStarting();
	
	boolean isStarted();
 
	boolean isStopping();

	boolean isStopped();

	boolean isDisposing();

	boolean isDisposed();
	
	boolean isPhaseComplete(String phaseName);

    boolean isPhaseExecuting(String phaseName);

	boolean isValidTransition(String phaseName);


}
