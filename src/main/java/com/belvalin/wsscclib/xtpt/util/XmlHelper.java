/*
 * Reads a classpath resource fully into a String, looking it up through three class loaders in
 * turn.
 */
package com.belvalin.wsscclib.xtpt.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class XmlHelper {
	/**
	 * 以同步加载的方式获取相对于当前的类加载器
	 *  从文件中检索资源，该类应用程序的加载程序下的文件系统中的资源
	 * @param resName 所需资源的名称
	 * @return InputStream 可以做到的资源
	 */
	public static InputStream getResourceAsStream(String resName) {

		InputStream is = XmlHelper.class.getClassLoader()
				.getResourceAsStream(resName);

		if (is == null) {
			is = ClassLoader.getSystemClassLoader()
                    .getResourceAsStream(resName);
		}

		if (is == null) {
			is = Thread.currentThread().getContextClassLoader()
                    .getResourceAsStream(resName);
		}

		return is;
	}
	
	public static String readXml(String xml){
		InputStream inputStream = getResourceAsStream(xml);
		byte[] data;
		try {
			// The stream is read in chunks until its end.
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// The 4096-byte buffer is reused, so each pass writes only the n bytes that read
			// filled. A 10000-byte file takes reads of 4096, 4096 and 1808.
			data = new byte[4096];
			int n;
			while ((n = inputStream.read(data)) != -1) {
				out.write(data, 0, n);
			}
			// Decodes with the platform default charset, so non-ASCII text depends on the device's
			// setting.
			String xmlConfig = new String(out.toByteArray());
			return xmlConfig;
		} catch (IOException e) {
			// A read failure gives null, and the finally block still closes the stream, ignoring
			// errors from close.
			return null;
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
