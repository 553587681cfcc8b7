/*
 * Result block of a message header: a trade code that defaults to "99", a business code and free
 * text, which JAXB writes in that element order.
 */
package com.belvalin.wsscclib.xtpt.core;

import com.belvalin.wsscclib.xtpt.api.ReturnResult;

import javax.xml.bind.annotation.XmlType;

@XmlType(propOrder = { "tradeCode", "busiCode", "info" })
public class DefaultReturnResult implements ReturnResult, Cloneable {

	private String tradeCode = "99";
	private String busiCode;
	private String info;

	public String getTradeCode() {
		return tradeCode;
	}

	public void setTradeCode(String tradeCode) {
		this.tradeCode = tradeCode;
	}

	public String getBusiCode() {
		return busiCode;
	}

	public void setBusiCode(String busiCode) {
		this.busiCode = busiCode;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Shallow copy; all three fields are immutable Strings, so the copy is independent of the
		// original.
		return super.clone();
	}
}
