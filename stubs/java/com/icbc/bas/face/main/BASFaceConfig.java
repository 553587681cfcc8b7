// Stand-in for the ICBC live-face check's settings (JSON: motions, timeouts, camera...).
package com.icbc.bas.face.main;

public class BASFaceConfig {

    private final String config;

    public BASFaceConfig(String config) {
        this.config = config;
    }
}
