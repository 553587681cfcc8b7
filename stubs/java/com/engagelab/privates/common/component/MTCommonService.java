// Stand-in for the EngageLab push SDK's service base: the app's push service, in which the push connection runs.
package com.engagelab.privates.common.component;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push SDK starts the app's subclass (declared in the manifest with an intent filter for
 * ACTION) when push is turned on and stops it when push is turned off; the connection is up while
 * it runs, and the app's receiver hears so.
 */
public class MTCommonService extends Service {

    public static final String ACTION = "com.engagelab.privates.intent.USER_SERVICE";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MTCommonReceiver.deliver(this, "onConnectStatus", Boolean.TRUE);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        MTCommonReceiver.deliver(this, "onConnectStatus", Boolean.FALSE);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
