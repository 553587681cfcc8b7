package com.belvalin.wsscclib.xtpt.config;

/**
 * Configuration of a connector, bound by ConfigBuilder's JAXB context.
 */
public class ConnectorConfig {
}
