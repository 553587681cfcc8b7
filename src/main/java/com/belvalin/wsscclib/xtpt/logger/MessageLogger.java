/*
 * Writes one info-level line per message to the log category named "message", starting with the
 * LogType label, either with flag, XML and signature or with a free-text message.
 */
package com.belvalin.wsscclib.xtpt.logger;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MessageLogger {
	
	private static final Log logger = LogFactory.getLog("message");
	
	public static void log(LogType type, byte flag, String xml, byte[] signature){
		StringBuilder builder = new StringBuilder();
		builder.append(type.toString()).append(" ");
		// Signature bytes appear as lowercase hex, e.g. REQT, flag 1 and bytes {0x0A, 0xFF} give
		// "REQT flag:[1],xml:[...],signature:[0aff]".
		builder.append(String.format("flag:[%d],xml:[%s],signature:[%s]", flag, xml, Hex.encodeHexString(signature)));
		logger.info(builder.toString());
	}

	public static void log(LogType type, String message) {
		StringBuilder builder = new StringBuilder();
		builder.append(type.toString()).append(" ");
		builder.append(String.format("message:[%s]", message));
		logger.info(builder.toString());
	}
}
