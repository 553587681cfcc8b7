/*
 * Static registry that sends each event to every registered Callable. Synchronous ones run inline
 * on the caller's thread. Asynchronous ones run on a shared thread pool that is created on the
 * first onCall.
 */
package com.belvalin.wsscclib.xtpt.component;

import com.belvalin.wsscclib.xtpt.api.XtptEventContext;
import com.belvalin.wsscclib.xtpt.api.lifecycle.Callable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Components {

	private static ExecutorService	                 executorService;
	private static final Collection<Callable>	components	= Collections.synchronizedCollection(new ArrayList<Callable>());
	private static volatile boolean	init	= false;
	/**
	 * Read only when the pool is built, so changes after the first onCall have no effect.
	 */
	private static int maxPoolSize = 2;

	public static void setMaxPoolSize(int maxPoolSize) {
		Components.maxPoolSize = maxPoolSize;
	}

	private synchronized static void initialize() {
		// Checked again under the lock, so two threads racing through onCall create only one pool.
		if (init) {
			return;
		}
		executorService = Executors.newScheduledThreadPool(maxPoolSize);
		init = true;
	}

	public static void register(Callable callable) {
		components.add(callable);
	}

	public static void onCall(final XtptEventContext event) {
		if (null == event) {
			return;
		}
		if (!init) {
			initialize();
		}
		// Loops over a snapshot array, so registering during dispatch neither disturbs this loop
		// nor needs the collection's lock.
		for (final Callable component : components.toArray(new Callable[0])) {
			if (component.isAsynchronous()) {
				executorService.submit(new Runnable() {
					@Override
					public void run() {
						try {
							component.onCall(event);
						} catch (Exception e) {
						}
					}
				});
			} else {
				try {
					component.onCall(event);
				} catch (Exception e) {
					// Each failing synchronous component overwrites the exception stored by the
					// one before it, and the loop goes on to the remaining components.
					event.setException(e);
				}
			}
		}
	}

}
