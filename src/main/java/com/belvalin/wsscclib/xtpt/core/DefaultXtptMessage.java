/*
 * Holds one message frame: a length, a flag byte whose bit 0x01 means signed and bit 0x02 means
 * encrypted, an XML body, an optional signature and a parsed header. The flag, XML and signature
 * setters raise a changed mark, so getLength then recomputes the length from the XML bytes plus
 * the signature when signed. XtptMessageBuilder marshals the header, and clone gives the copy its
 * own header.
 */
package com.belvalin.wsscclib.xtpt.core;

import com.belvalin.wsscclib.xtpt.api.XtptMessage;
import com.belvalin.wsscclib.xtpt.api.XtptMessageHeader;

import javax.xml.bind.annotation.XmlTransient;

import org.apache.commons.codec.binary.Hex;

public class DefaultXtptMessage implements XtptMessage, Cloneable {

	private int				length;
	private byte			flag;
	private String			xml;
	private byte[]			signature;
	/**
	 * Set by the flag, XML and signature setters and cleared by getLength. setLength and the
	 * constructors leave it alone, so a length passed in holds until one of those setters runs.
	 */
	private boolean			changed			= false;
	private DefaultXtptMessageHeader header			= new DefaultXtptMessageHeader();

	public DefaultXtptMessage(int length, byte flag, String xml, byte[] signature) {

		this.length = length;
		this.flag = flag;
		this.xml = xml;
		this.signature = signature;
	}

	public DefaultXtptMessage() {
		this(0);
	}

	public DefaultXtptMessage(int length) {
		this(length, (byte) 0);
	}

	public DefaultXtptMessage(int length, byte flag) {
		this(length, flag, null);
	}

	public DefaultXtptMessage(int length, byte flag, String xml) {
		this(length, flag, xml, null);
	}

	@Override
	public void setLength(int length) {
		this.length = length;
	}

	@Override
	@XmlTransient
	public int getLength() {

		// Example: 3 XML bytes, flag 0x01 and a 128-byte signature give 131; with flag 0x00 the
		// signature is ignored and the result is 3. The XML bytes are counted in the platform
		// default charset.
		if (changed) {
			int _len = 0;
			if (this.xml != null) {
				_len = this.xml.getBytes().length + 0;
			}
			if (hasSigned() && this.signature != null) {
				_len += this.signature.length;
			}
			setLength(_len);
			changed = false;
		}

		return length;
	}

	@Override
	public void setFlag(byte flag) {
		// Signed or not, the flag decides whether the signature counts, so the length is recomputed.
		changed = true;
		this.flag = flag;
	}

	@Override
	@XmlTransient
	public byte getFlag() {
		return flag;
	}

	@Override
	public boolean hasSigned() {
		return (flag & 0x01) == 0x01;
	}

	@Override
	public boolean hasEncrypt() {
		return (flag & 0x02) == 0x02;
	}

	@Override
	public void setXml(String xml) {
		changed = true;
		this.xml = xml;
	}

	@Override
	@XmlTransient
	public String getXml() {
		return xml;
	}

	@Override
	public DefaultXtptMessageHeader getHeader() {
		return header;
	}

	@Override
	public void setHeader(XtptMessageHeader messageHeader) {
		// Only a DefaultXtptMessageHeader is accepted; any other header type fails the cast with
		// ClassCastException.
		this.header = (DefaultXtptMessageHeader) messageHeader;
	}

	@Override
	public void setSignature(byte[] signature) {
		changed = true;
		this.signature = signature;
	}

	@Override
	@XmlTransient
	public byte[] getSignature() {
		return signature;
	}

	@Override
	public String getSignatureAsHexString() {
		// A null or empty signature is shown as the text null.
		if (this.signature == null || this.signature.length == 0) {
			return "null";
		}
		return Hex.encodeHexString(this.signature);
	}

	@Override
	public String getStringAsLogging() {
		// Calls getLength, so logging may trigger the lazy length recompute.
		return String.format("%s|%d|%s|%s", getLength(), getFlag(), getXml(), getSignatureAsHexString());
	}

	@Override
	public String getCode() {
		return getHeader() == null ? null : getHeader().getSysCode();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// super.clone shares the xml string and the signature array with the copy; only the header
		// is cloned.
		DefaultXtptMessage xtptmessage = (DefaultXtptMessage) super.clone();
		if (this.header != null) {
			xtptmessage.header = (DefaultXtptMessageHeader) this.header.clone();
		}
		return xtptmessage;
	}

	@Override
	public <T> void addProperty(String key, T value) {
	}

	@Override
	@SuppressWarnings("hiding")
	public <T> T getProperty(String key) {
		return null;
	}
}
