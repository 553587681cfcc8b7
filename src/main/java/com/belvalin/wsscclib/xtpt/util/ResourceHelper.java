/*
 * Locates key files and other classpath resources, returning an InputStream, or null when no class
 * loader finds the name.
 */
package com.belvalin.wsscclib.xtpt.util;

import com.belvalin.wsscclib.xtpt.core.KeyType;

import java.io.InputStream;

public class ResourceHelper {
	public static final String KEY_FILE_PATH = "keys/";
	
	public static InputStream getKeyStream(String publicKeyName, KeyType keyType) {

        // The name is the key name, then keyType.ordinal() + 1, then a literal 1. For name "k" and
        // ordinal 2 this loads "keys/k31".
        InputStream publicKeyStream = getKeyStream(String.format("%s%d%d", publicKeyName, keyType.ordinal() + 1, 1));

        return publicKeyStream;
	}
	
	public static InputStream getKeyStream(String name) {

		return getResourceAsStream(KEY_FILE_PATH + name);
	}

	/**
	 * 以同步加载的方式获取相对于当前的类加载器
	 *  从文件中检索资源，该类应用程序的加载程序下的文件系统中的资源
	 * @param resName 所需资源的名称
	 * @return InputStream 可以做到的资源
	 */
	public static InputStream getResourceAsStream(String resName) {

		// Tries this class's loader, then the system loader, then the thread context loader,
		// stopping at the first one that finds the resource.
		InputStream is = ResourceHelper.class.getClassLoader()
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
}
