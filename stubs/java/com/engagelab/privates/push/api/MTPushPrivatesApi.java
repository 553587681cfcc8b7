// Stand-in for the EngageLab push SDK's push API: turning push on or off and the alias, kept as the push service would keep them.
package com.engagelab.privates.push.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.engagelab.privates.common.component.MTCommonService;

public class MTPushPrivatesApi {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("mt_push_privates", Context.MODE_PRIVATE);
    }

    /**
     * The push connection runs in the app's push service, started here and stopped by turnOffPush.
     */
    public static void turnOnPush(Context context) {
        preferences(context).edit().putBoolean("push_on", true).apply();
        context.startService(service(context));
    }

    public static void turnOffPush(Context context) {
        preferences(context).edit().putBoolean("push_on", false).apply();
        context.stopService(service(context));
    }

    private static Intent service(Context context) {
        return new Intent(MTCommonService.ACTION).setPackage(context.getPackageName());
    }

    /**
     * sequence identifies the call in the SDK's alias callback, which the app does not use.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        preferences(context).edit().putString("alias", alias).apply();
    }
}
