package com.tencent.youtu.sdkkitframework.framework;

import java.util.HashMap;
import java.util.Map;

// Stands in for the face kit framework's (obfuscated) state machine; no check runs, so it holds no states.
public class lEu {

    private static final lEu INSTANCE = new lEu();

    /** States by name. */
    public final Map<String, zQG> f = new HashMap<String, zQG>();

    public static lEu b() {
        return INSTANCE;
    }
}
