// Stand-in for the EngageLab push SDK's service base, which the app's push service extends.
package com.engagelab.privates.common.component;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MTCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
