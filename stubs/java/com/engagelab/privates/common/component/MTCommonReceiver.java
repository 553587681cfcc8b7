// Stand-in for the EngageLab push SDK's receiver base: push events reach the app's subclass as broadcasts.
package com.engagelab.privates.common.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.engagelab.privates.push.api.CustomMessage;
import com.engagelab.privates.push.api.NotificationMessage;
import com.engagelab.privates.push.api.PlatformTokenMessage;

import java.io.Serializable;

/**
 * The app's subclass is declared in the manifest with an intent filter for ACTION.
 */
public class MTCommonReceiver extends BroadcastReceiver {

    private static final String ACTION = "com.engagelab.privates.intent.USER_RECEIVER";
    private static final String EXTRA_EVENT = "event";
    private static final String EXTRA_MESSAGE = "message";

    /**
     * Hands a push event to the app's receiver, as the push service does. event names the callback
     * ("onNotificationArrived", "onCustomMessage", "onConnectStatus"...); message is its argument, a
     * Boolean for the two status events.
     */
    public static void deliver(Context context, String event, Serializable message) {
        context.sendBroadcast(new Intent(ACTION).setPackage(context.getPackageName())
                .putExtra(EXTRA_EVENT, event).putExtra(EXTRA_MESSAGE, message));
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Serializable message = intent.getSerializableExtra(EXTRA_MESSAGE);
        switch (String.valueOf(intent.getStringExtra(EXTRA_EVENT))) {
            case "onNotificationArrived":
                onNotificationArrived(context, (NotificationMessage) message);
                break;
            case "onNotificationClicked":
                onNotificationClicked(context, (NotificationMessage) message);
                break;
            case "onNotificationDeleted":
                onNotificationDeleted(context, (NotificationMessage) message);
                break;
            case "onCustomMessage":
                onCustomMessage(context, (CustomMessage) message);
                break;
            case "onPlatformToken":
                onPlatformToken(context, (PlatformTokenMessage) message);
                break;
            case "onConnectStatus":
                onConnectStatus(context, (Boolean) message);
                break;
            case "onNotificationStatus":
                onNotificationStatus(context, (Boolean) message);
                break;
            default:
                break;
        }
    }

    public void onNotificationArrived(Context context, NotificationMessage notificationMessage) {
    }

    public void onNotificationClicked(Context context, NotificationMessage notificationMessage) {
    }

    public void onNotificationDeleted(Context context, NotificationMessage notificationMessage) {
    }

    public void onNotificationStatus(Context context, boolean enabled) {
    }

    public void onConnectStatus(Context context, boolean connected) {
    }

    public void onCustomMessage(Context context, CustomMessage customMessage) {
    }

    public void onPlatformToken(Context context, PlatformTokenMessage platformTokenMessage) {
    }
}
