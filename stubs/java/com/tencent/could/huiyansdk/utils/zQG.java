package com.tencent.could.huiyansdk.utils;

import org.json.JSONObject;

// Stands in for the liveness SDK's (obfuscated) JSON readers.
public class zQG {

    /** @return the int at key, 0 when absent */
    public static int a(JSONObject json, String key) {
        return json.optInt(key);
    }

    /** @return the string at key, "" when absent */
    public static String b(JSONObject json, String key) {
        return json.optString(key);
    }
}
