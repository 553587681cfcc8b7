package com.belvalin.wsscclib.xtpt.xml;

/**
 * Rebuilds an object of type T from its string form.
 */
public interface Unmarshaler<T> {

	/**
	 * 将一个字符串unMarsh成一个对象
	 * 
	 * @param xml
	 * @return
	 */
	T unmarshal(String xml);
}
