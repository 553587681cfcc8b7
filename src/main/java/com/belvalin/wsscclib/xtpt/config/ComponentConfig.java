package com.belvalin.wsscclib.xtpt.config;

/**
 * Configuration of a component, bound by ConfigBuilder's JAXB context.
 */
public class ComponentConfig {
}
