/*
 * Converts between message objects and XML through TradeMessage, which wraps a header under the
 * tradeMsg root. One JAXB context, built once in the static block, serves both toXml and build.
 * The same block prepares ERROR_MESSAGE, a ready reply whose header carries trade code 33 and
 * whose XML is its own marshalled header.
 */
package com.belvalin.wsscclib.xtpt.core;

import com.belvalin.wsscclib.xtpt.api.XtptMessage;
import com.belvalin.wsscclib.xtpt.exception.BeanToXmlException;
import com.belvalin.wsscclib.xtpt.exception.XmlToBeanException;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

public class XtptMessageBuilder {

	public static final DefaultXtptMessage	ERROR_MESSAGE	= new DefaultXtptMessage();
	private static JAXBContext		context	= null;

	static {
		// The context must be assigned before toXml runs below. Any JAXB or marshalling failure
		// here prints the stack trace and ends the JVM with status -1.
		try {
			context = JAXBContext.newInstance(TradeMessage.class, DefaultXtptMessageHeader.class,
					DefaultReturnResult.class);
			ERROR_MESSAGE.setFlag((byte) 0);

			ERROR_MESSAGE.getHeader().setVersion("1.0.0");
			ERROR_MESSAGE.getHeader().setSysCode("------");
			ERROR_MESSAGE.getHeader().setBusCode("------");
			ERROR_MESSAGE.getHeader().setRef("------");

			ERROR_MESSAGE.getHeader().setRecever("");
			ERROR_MESSAGE.getHeader().setSender("");
			ERROR_MESSAGE.getHeader().setResend(false);
			ERROR_MESSAGE.getHeader().setTradeSrc("");

			ERROR_MESSAGE.getHeader().getRst().setTradeCode("33");
			ERROR_MESSAGE.getHeader().getRst().setBusiCode("----");
			ERROR_MESSAGE.getHeader().getRst().setInfo("XML不能解析!");

			ERROR_MESSAGE.setFlag((byte) 0);
			ERROR_MESSAGE.setXml(toXml(ERROR_MESSAGE));
		} catch (JAXBException e) {
			e.printStackTrace();
			System.exit(-1);
		} catch (BeanToXmlException e) {
			e.printStackTrace();
			System.exit(-1);
		}
	}

	public static String toXml(XtptMessage message) throws BeanToXmlException {
		StringWriter stringWriter = new StringWriter();

		TradeMessage trademessage = new TradeMessage();
		trademessage.setHeader((DefaultXtptMessageHeader) message.getHeader());
		try {
			// A new marshaller is made on each call because JAXB marshallers, unlike the context,
			// are not thread-safe.
			context.createMarshaller().marshal(trademessage, stringWriter);
		} catch (JAXBException e) {
			throw new BeanToXmlException(e);
		}
		return stringWriter.toString();
	}

	public static XtptMessage build(int length, byte flag, String xml, byte[] signature) throws XmlToBeanException {
		// xml must not be null, because getBytes runs on it first; its bytes use the platform
		// default charset.
		ByteArrayInputStream byteInputStream = new ByteArrayInputStream(xml.getBytes());

		XtptMessage message = new DefaultXtptMessage();

		/**
		 * 未给出长度时按XML字节数加签名长度计算
		 */
		if (length <= 0) {
			// Before any read, available() equals the XML byte count; for example, 200 XML bytes
			// and a 128-byte signature give 328.
			length = byteInputStream.available();
			if (signature != null) {
				length += signature.length;
			}
		}
		try {
			TradeMessage trademessage;
			trademessage = (TradeMessage) context.createUnmarshaller().unmarshal(byteInputStream);
			// Unmarshalling runs first, so a parse failure returns no message. The setFlag,
			// setSignature and setXml calls that follow mark the message changed, so getLength
			// later recomputes the length from the xml and signature instead of keeping this
			// value.
			message.setLength(length);
			message.setFlag(flag);
			message.setSignature(signature);
			message.setXml(xml);
			message.setHeader(trademessage.getHeader());
		} catch (JAXBException e) {
			throw new XmlToBeanException(e);
		}
		return message;
	}

}
