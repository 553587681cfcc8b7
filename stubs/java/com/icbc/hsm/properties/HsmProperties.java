package com.icbc.hsm.properties;

import java.util.HashMap;
import java.util.Map;

// Stands in for the security-module client's settings store.
public class HsmProperties {

    /** Settings the client starts with. */
    public static final Map<String, String> default_properityMap = new HashMap<String, String>();

    private static final HsmProperties INSTANCE = new HsmProperties();

    private final Map<String, String> properties = new HashMap<String, String>();

    public static HsmProperties getInstance() {
        return INSTANCE;
    }

    public synchronized void manageProperties(Map<String, String> values) {
        properties.putAll(values);
    }

    /** Re-reads changed settings; this stand-in's settings change only through manageProperties. */
    public void checkProperties() {
    }
}
