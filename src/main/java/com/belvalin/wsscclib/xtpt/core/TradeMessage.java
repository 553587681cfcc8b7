/*
 * JAXB root wrapper that XtptMessageBuilder uses to marshal and unmarshal a message header as
 * tradeMsg with a head element.
 */
package com.belvalin.wsscclib.xtpt.core;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "tradeMsg")
public class TradeMessage implements Serializable {

	private static final long		serialVersionUID	= 2168504602039703789L;
	/**
	 * Stays null until it is set or unmarshalled, so getHeader can return null.
	 */
	private DefaultXtptMessageHeader	header				= null;

	public TradeMessage() {

	}

	/**
	 * 取消息头
	 */
	@XmlElement(name = "head")
	public DefaultXtptMessageHeader getHeader() {
		return header;
	}

	public void setHeader(DefaultXtptMessageHeader header) {
		this.header = header;
	}
}
