package cn.cloudwalk;

import android.content.Context;

// Stands in for the face engine's licence reader; this device holds no licence.
public class AuthSDK {

    private static final AuthSDK INSTANCE = new AuthSDK();

    public static AuthSDK getInstance() {
        return INSTANCE;
    }

    /**
     * @return the parsed licence: "" as there is none
     */
    public String cwGetLicense(Context context) {
        return "";
    }
}
