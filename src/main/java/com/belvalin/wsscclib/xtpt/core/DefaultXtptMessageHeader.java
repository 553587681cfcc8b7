/*
 * Mutable message header implementing XtptMessageHeader. Each instance stamps its own date and
 * time when it is constructed and starts with its own DefaultReturnResult. The other fields start
 * null and are filled in through setters. JAXB binds the rst property to the DefaultReturnResult
 * type, and clone produces a copy whose result can be changed independently.
 */
package com.belvalin.wsscclib.xtpt.core;

import com.belvalin.wsscclib.xtpt.api.ReturnResult;
import com.belvalin.wsscclib.xtpt.api.XtptMessageHeader;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.bind.annotation.XmlElement;

/**
 * Message header written as element head of tradeMsg. Date and time are filled in when the
 * header is created; the feedback result starts as a DefaultReturnResult.
 */
public class DefaultXtptMessageHeader implements XtptMessageHeader, Cloneable {

	private String			version;
	private String			sysCode;
	private String			busCode;
	private String			ref;
	private String			sender;
	private String			recever;
	/**
	 * Eight digits in yyyyMMdd form, using the default time zone; there is no setter, so the value
	 * stays as stamped for the life of the object.
	 */
	private String			date	= new SimpleDateFormat("yyyyMMdd").format(new Date());
	/**
	 * Six digits in HHmmss form, for example 093005 for 9:30:05.
	 */
	private String			time	= new SimpleDateFormat("HHmmss").format(new Date());
	private String			tradeSrc;
	/**
	 * Boxed, so isResend returns null until setResend is called; the setter takes a primitive and
	 * autoboxes it.
	 */
	private Boolean			resend;
	private ReturnResult	rst		= new DefaultReturnResult();

	@Override
	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	public String getSysCode() {
		return sysCode;
	}

	public void setSysCode(String sysCode) {
		this.sysCode = sysCode;
	}

	@Override
	public String getBusCode() {
		return busCode;
	}

	public void setBusCode(String busCode) {
		this.busCode = busCode;
	}

	@Override
	public String getRef() {
		return ref;
	}

	public void setRef(String ref) {
		this.ref = ref;
	}

	@Override
	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	@Override
	public String getRecever() {
		return recever;
	}

	public void setRecever(String recever) {
		this.recever = recever;
	}

	@Override
	public String getDate() {
		return date;
	}

	@Override
	public String getTime() {
		return time;
	}

	@Override
	public String getTradeSrc() {
		return tradeSrc;
	}

	public void setTradeSrc(String tradeSrc) {
		this.tradeSrc = tradeSrc;
	}

	@Override
	public Boolean isResend() {
		return resend;
	}

	public void setResend(boolean resend) {
		this.resend = resend;
	}

	@Override
	@XmlElement(type = DefaultReturnResult.class)
	public ReturnResult getRst() {
		return rst;
	}

	@Override
	public void setRst(ReturnResult rst) {
		this.rst = rst;
	}

	/**
	 * The feedback result is cloned too, so a copy can change it without touching the original.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// super.clone copies every field reference. The Strings can safely be shared, but rst
		// would otherwise be the same object in both headers.
		DefaultXtptMessageHeader header = (DefaultXtptMessageHeader) super.clone();
		// A ReturnResult of another type set through setRst is not cloned and stays shared with
		// the original.
		if (this.rst instanceof DefaultReturnResult) {
			header.rst = (ReturnResult) ((DefaultReturnResult) this.rst).clone();
		}
		return header;
	}
}
