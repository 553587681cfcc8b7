// Stand-in for the EngageLab push SDK's core API: the device's registration id with the push service.
package com.engagelab.privates.core.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class MTCorePrivatesApi {

    /**
     * The id is made on first request and kept for the install.
     */
    public static String getRegistrationId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("mt_core_privates", Context.MODE_PRIVATE);
        String id = preferences.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("registration_id", id).apply();
        }
        return id;
    }
}
