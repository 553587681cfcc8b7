// Stand-in for the EngageLab push SDK's push API: turning push on or off and the alias, kept as the push service would keep them.
package com.engagelab.privates.push.api;

import android.content.Context;
import android.content.SharedPreferences;

public class MTPushPrivatesApi {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("mt_push_privates", Context.MODE_PRIVATE);
    }

    public static void turnOnPush(Context context) {
        preferences(context).edit().putBoolean("push_on", true).apply();
    }

    public static void turnOffPush(Context context) {
        preferences(context).edit().putBoolean("push_on", false).apply();
    }

    /**
     * sequence identifies the call in the SDK's alias callback, which the app does not use.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        preferences(context).edit().putString("alias", alias).apply();
    }
}
