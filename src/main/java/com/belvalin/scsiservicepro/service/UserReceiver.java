/*
 * Receives callbacks from the push SDK's common receiver base class for notification arrival,
 * clicks and deletion, custom messages, platform tokens and connection changes. Most callbacks
 * only write a fixed error-level log entry, the notification-status callback does nothing, and the
 * connect callback acts only when a connection comes up.
 */
package com.belvalin.scsiservicepro.service;

import android.content.Context;
import android.util.Log;

import com.engagelab.privates.common.component.MTCommonReceiver;
import com.engagelab.privates.core.api.MTCorePrivatesApi;
import com.engagelab.privates.push.api.CustomMessage;
import com.engagelab.privates.push.api.NotificationMessage;
import com.engagelab.privates.push.api.PlatformTokenMessage;

public class UserReceiver extends MTCommonReceiver {
    private static final String TAG = "UserReceiver";

    @Override
    public void onNotificationArrived(Context context, NotificationMessage notificationMessage) {
        Log.e("33", "222");
    }

    @Override
    public void onNotificationClicked(Context context, NotificationMessage notificationMessage) {
        Log.e("33", "222");
    }
    @Override
    public void onNotificationDeleted(Context context, NotificationMessage notificationMessage) {
        Log.e("33", "222");
    }
    @Override
    public void onNotificationStatus(Context context, boolean enabled) {
    }

    @Override
    public void onConnectStatus(Context context, boolean connected) {
        // The registration id is requested from the core API only once a connection is up; on
        // disconnect nothing happens.
        if (connected) {
            MTCorePrivatesApi.getRegistrationId(context);
        }
    }

    @Override
    public void onCustomMessage(Context context, CustomMessage customMessage) {
        Log.e("33", "222");
    }

    @Override
    public void onPlatformToken(Context context, PlatformTokenMessage platformTokenMessage) {
        Log.e("33", "222");
    }
}
