package com.belvalin.wsscclib.xtpt.xml;

/**
 * Turns an object of type T into its string form.
 */
public interface Marshaler<T> {

	/**
	 * 将一个对象封送出一个字符串
	 * 
	 * @param obj
	 * @return
	 */
	String marshal(T obj);

}
