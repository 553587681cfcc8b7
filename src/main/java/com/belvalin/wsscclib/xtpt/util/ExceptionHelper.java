/*
 * unwrap strips one InvocationTargetException layer, exposing the reflected call's own exception;
 * getRootException follows getCause links to the deepest cause.
 */
package com.belvalin.wsscclib.xtpt.util;

import java.lang.reflect.InvocationTargetException;

public class ExceptionHelper {

	public static <T extends Throwable> T unwrap(T ex) {
		if (ex instanceof java.lang.reflect.InvocationTargetException)
			ex = (T) ((InvocationTargetException) ex).getTargetException();
		return ex;
	}

	/**
	 * 获取异常的根本原因，以检查出异常是否最初由于某些其他异常而引起。
	 *
	 * @param throwable
	 *            要检查的Throwable
	 * @return 找到根本原因，默认的输出是异常本身；
	 *
	 */
	public Throwable getRootException(Throwable throwable) {
		Throwable rootclause = null;
		Throwable exclause = throwable;
		while (true) {
			if (exclause == null)
				return rootclause;
			Throwable t_cause = exclause.getCause();
			// The walk stops if the chain loops back to the starting throwable. Otherwise a null
			// cause ends the loop and the last non-null link is returned.
			if (throwable == t_cause) {
				return exclause;
			}
			rootclause = exclause;
			exclause = t_cause;
		}
	}
}
