package com.belvalin.wsscclib.xtpt.util;

import java.util.Properties;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;

public class PropertiesHelper {

    Configuration conf = null;
	/**
	 * Any ConfigurationException is rethrown as an IllegalStateException that carries the cause.
	 */
	public PropertiesHelper(String configFile) {
		try {
			conf = new PropertiesConfiguration(configFile);
		} catch (ConfigurationException e) {
			throw new IllegalStateException("Cannot load configuration file: " + configFile, e);
		}
	}
	/**
	 * 从属性表中读取字符串的值
	 * 
	 * @param value
	 * @param defaultVal
	 * @return
	 */
	public  String getString(String value, String defaultVal) {
		return conf.getString(value, defaultVal);
	}

	/**
	 * 从属性表中读取整数的值
	 * 
	 * @param value
	 * @param defaultVal
	 * @return
	 */
	public  int getInt(String value, int defaultVal) {
    	return conf.getInt(value, defaultVal);
	}

    /**
     * 从属性表中读取字符串的值
     * 
     * @param properties
     * @param value
     * @param defaultVal
     * @return
     */
    public static String getString(Properties properties, String value, String defaultVal) {
        return properties.getProperty(value, defaultVal);
    }

    /**
     * 从属性表中读取整数的值
     * 
     * @param properties
     * @param value
     * @param defaultVal
     * @return
     */
    public static int getInt(Properties properties, String value, int defaultVal) {
        String vstring = getString(properties, value, null);
        if (vstring == null) {
            return defaultVal;
        }

        Integer res = null;
        res = Integer.parseInt(vstring);

        // res is always set by parseInt at this point, so defaultVal is never chosen here.
        return res != null ? res : defaultVal;
    }
}
