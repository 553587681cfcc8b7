/*
 * Maps a Callable to and from its class name for JAXB: marshal writes the runtime class name, and
 * unmarshal loads that class and builds it.
 */
package com.belvalin.wsscclib.xtpt.jaxb;

import com.belvalin.wsscclib.xtpt.api.lifecycle.Callable;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class CallableXmlAdapter extends XmlAdapter<String, Callable>{

	@Override
	public Callable unmarshal(String className) throws Exception {
		Class<Callable> clazz = (Class<Callable>) Class.forName(className);
		// newInstance needs an accessible no-argument constructor, and each unmarshal yields a
		// fresh object.
		return clazz.newInstance();
	}

	@Override
	public String marshal(Callable callable) throws Exception {
		return callable.getClass().getName();
	}

}
