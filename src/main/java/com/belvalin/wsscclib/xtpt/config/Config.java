package com.belvalin.wsscclib.xtpt.config;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Root of a configuration file, read by ConfigBuilder.
 */
@XmlRootElement(name = "config")
public class Config {
}
