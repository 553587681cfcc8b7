/*
 * Static logging facade that finds a logger by reflection: on first use writeLog looks for slf4j,
 * then log4j, unless setLogObject already supplied one. Each level method captures the stack,
 * prefixes the message with the caller's class, method and line from getOccurPosition, and passes
 * it to writeLog. writeLog then calls the logger method named after the level. Two flags record
 * which library's method signatures to use, and all reflection errors are swallowed, so logging
 * never throws.
 */
package com.icbc.hsm.software.journal;

import java.lang.reflect.Method;

/**
 * 日志类：负责动态加载slf4j或log4j
 *		   若都不存在，则不输出日志
 *
 */
public class LogProxy {

	private static final String className = LogProxy.class.getName();

	/**
	 * Volatile so the double-checked lazy setup in writeLog publishes the logger to other threads.
	 */
	private static volatile Object logObject = null;

	private static boolean slf4jLoggerFlag = false;

	private static boolean log4jLoggerFlag = false;

	/**
	 * 日志： debug
	 * 
	 * @param str
	 *            日志内容
	 */
	public static void debug(String str) {
		String occurPosition = getOccurPosition(Thread.currentThread()
				.getStackTrace());

		writeLog("debug", occurPosition + ": " + str, null);
	}

	/**
	 * 日志：debug
	 * 
	 * @param str
	 *            日志内容
	 * @param t
	 *            异常对象
	 */
	public static void debug(String str, Throwable t) {
		String occurPosition = getOccurPosition(Thread.currentThread()
				.getStackTrace());

		writeLog("debug", occurPosition + ": " + str, t);
	}

	/**
	 * 日志：error
	 * 
	 * @param str
	 *            日志内容
	 */
	public static void error(String str) {
		String occurPosition = getOccurPosition(Thread.currentThread()
				.getStackTrace());
		
		writeLog("error", occurPosition + ": " + str, null);
	}

	/**
	 * 日志：error
	 * 
	 * @param str
	 *            日志内容
	 * @param t
	 *            发生异常的对象
	 */
	public static void error(String str, Throwable t) {
		String occurPosition = getOccurPosition(Thread.currentThread()
				.getStackTrace());
		
		writeLog("error", occurPosition + ": " + str, t);
	}

	public static String getOccurPosition(
			StackTraceElement[] stackTraceElements) {
		String strRet = null;

		// The increment inside the test makes the frame after the match the reported one. Example:
		// from debug the stack is [Thread.getStackTrace, LogProxy.debug, caller]; index 1 matches
		// and index 2, the caller, is returned. With no LogProxy frame the result is null, so the
		// message starts with "null: ".
		for (int i = 0; i < stackTraceElements.length;) {
			if (className.equalsIgnoreCase(stackTraceElements[i++]
					.getClassName())) {
				strRet = "at " + stackTraceElements[i].getClassName() + " "
						+ stackTraceElements[i].getMethodName() + "() line no. "
						+ stackTraceElements[i].getLineNumber();
				break;
			}
		}

		return strRet;
	}

	/**
	 * 日志：info
	 * 
	 * @param str
	 *            日志内容
	 */
	public static void info(String str) {
		String occurPosition = getOccurPosition(Thread.currentThread()
				.getStackTrace());

		writeLog("info", occurPosition + ": " + str, null);
	}

	/**
	 * 日志： info
	 * 
	 * @param str
	 *            日志内容
	 * @param t
	 *            发生异常的对象
	 */
	public static void info(String str, Throwable t) {
		String occurPosition = getOccurPosition(Thread.currentThread()
				.getStackTrace());

		writeLog("info", occurPosition + ": " + str, t);
	}

	/**
	 * 设置日志模块
	 * 
	 * @param logObject
	 *            日志Object
	 */
	public static synchronized void setLogObject(Object logObject) {
		LogProxy.logObject = logObject;
		
		// Flags change only for the log4j Logger class or a class under org.apache.logging.slf4j;
		// any other object is stored with the previous flags kept.
		String strClassName = logObject.getClass().getName();

		if (strClassName.equalsIgnoreCase("org.apache.log4j.Logger")) {
			log4jLoggerFlag = true;
			slf4jLoggerFlag = false;
		}

		if (strClassName.startsWith("org.apache.logging.slf4j")) {
			log4jLoggerFlag = false;
			slf4jLoggerFlag = true;
		}
	}

	/**
	 * 日志：warn
	 * 
	 * @param str
	 *            日志内容
	 */
	public static void warn(String str) {
		String occurPosition = getOccurPosition(Thread.currentThread()
				.getStackTrace());
		
		writeLog("warn", occurPosition + ": " + str, null);
	}

	/**
	 * 日志：warn
	 * 
	 * @param str
	 *            日志内容
	 * @param t
	 *            异常对象
	 */
	public static void warn(String str, Throwable t) {
		String occurPosition = getOccurPosition(Thread.currentThread()
				.getStackTrace());
		
		writeLog("warn", occurPosition + ": " + str, t);
	}

	@SuppressWarnings({ "rawtypes" })
	public static void writeLog(String level, String message,
			Throwable throwable) {
		if (logObject == null) {
			// Locks on the class-name string, and the second null check stops two threads from
			// both running discovery.
			synchronized (className) {
				if (logObject == null) {
					Class loggerClass;

					try {
						loggerClass = Class.forName("org.slf4j.Logger");
					} catch (Exception e) {
						loggerClass = null;
					}
					Class logFactoryClass = null;
					if (loggerClass != null) {
						try {
							logFactoryClass = Class
									.forName("org.slf4j.LoggerFactory");
						} catch (Exception e) {
							logFactoryClass = null;
						}
					}
					try {
						// slf4j is used only if both Logger and LoggerFactory load; the logger is
						// named after this class.
						if (loggerClass != null && logFactoryClass != null) {
							Method getLogger = logFactoryClass.getMethod(
									"getLogger", new Class[] { String.class });
							Object logger = getLogger.invoke(null,
									new Object[] { className });
							slf4jLoggerFlag = true;
							logObject = logger;
						} else {
							// If log4j is also absent, forName throws and the catch below swallows
							// it. logObject stays null, so discovery repeats on the next call and
							// nothing is logged.
							loggerClass = Class
									.forName("org.apache.log4j.Logger");

							if (loggerClass != null) {
								Method getLogger = loggerClass.getMethod(
										"getLogger",
										new Class[] { String.class });
								Object logger = getLogger.invoke(null,
										new Object[] { className });
								log4jLoggerFlag = true;
								logObject = logger;
							}
						}
					} catch (Exception e) {
					}
				}
			}
		}

		// Unknown level names are dropped silently.
		if (!"debug".equalsIgnoreCase(level) && !"warn".equalsIgnoreCase(level)
				&& !"info".equalsIgnoreCase(level)
				&& !"error".equalsIgnoreCase(level)) return;

		try {
			if (throwable == null) {
				// slf4j methods take String while log4j methods take Object, hence the separate
				// signature lookups.
				if (slf4jLoggerFlag) {
					Method method = logObject.getClass().getMethod(level,
							new Class[] { String.class });

					method.invoke(logObject, new Object[] { message });
				}

				if (log4jLoggerFlag) {
					Method method = logObject.getClass().getMethod(level,
							new Class[] { Object.class });

					method.invoke(logObject, new Object[] { message });
				}
			} else {
				if (slf4jLoggerFlag) {
					Method method = logObject.getClass().getMethod(
							level,
							new Class[] { String.class, Throwable.class });

					method.invoke(logObject, new Object[] { message, throwable });
				}

				if (log4jLoggerFlag) {
					Method method = logObject.getClass().getMethod(
							level,
							new Class[] { Object.class, Throwable.class });

					method.invoke(logObject, new Object[] { message, throwable });
				}
			}
		} catch (Exception e) {

		}
	}

}
