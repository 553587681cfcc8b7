package com.belvalin.wsscclib.xtpt.config;

/**
 * Configuration of a server, bound by ConfigBuilder's JAXB context.
 */
public class ServerConfig {
}
