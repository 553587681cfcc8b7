/*
 * Parses XML configuration into a Config object with JAXB, from a file, a stream or a string. JAXB
 * errors are wrapped in ConfigException. A new JAXB context is built on every call.
 */
package com.belvalin.wsscclib.xtpt.config;

import com.belvalin.wsscclib.xtpt.exception.ConfigException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import org.apache.commons.io.IOUtils;

public class ConfigBuilder {

	public static Config config(File file) throws ConfigException {
		try {
			// This context binds Config, ServerConfig and ConnectorConfig; the stream overload
			// also binds ComponentConfig.
			JAXBContext jaxbContext = JAXBContext.newInstance(Config.class, ServerConfig.class,
					ConnectorConfig.class);
			Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
			Config config = (Config) unmarshaller.unmarshal(file);
			return config;
		} catch (JAXBException e) {
			throw new ConfigException(e);
		}
	}

	public static Config config(InputStream inputStream, boolean toClose) throws ConfigException {
		try {
			JAXBContext jaxbContext = JAXBContext.newInstance(Config.class, ServerConfig.class,
					ConnectorConfig.class, ComponentConfig.class);
			Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
			Config config = (Config) unmarshaller.unmarshal(inputStream);
			return config;
		} catch (JAXBException e) {
			throw new ConfigException(e);
		} finally {
			// Runs whether parsing succeeded or failed; a caller that passes false keeps ownership
			// of the stream and must close it.
			if (toClose) {
				IOUtils.closeQuietly(inputStream);
			}
		}
	}

	public static Config config(InputStream inputStream) throws ConfigException {
		return config(inputStream, true);
	}

	public static Config config(String xml) throws ConfigException {
		// The bytes use the platform default charset, and closing the byte stream afterwards costs
		// nothing.
		return config(new ByteArrayInputStream(xml.getBytes()));
	}
}
