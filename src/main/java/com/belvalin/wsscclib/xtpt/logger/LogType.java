/*
 * Labels that MessageLogger writes at the start of each log line.
 */
package com.belvalin.wsscclib.xtpt.logger;

public enum LogType {
	REQT,RESP
}
