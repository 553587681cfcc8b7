// Stand-in for the ICBC live-face check's entry: it opens the camera screen, whose capture goes to the callback.
package com.icbc.bas.face.utils;

import android.app.Activity;
import android.content.Intent;

import com.icbc.bas.face.defines.ILiveCheckCallback;
import com.icbc.bas.face.main.BASFaceConfig;

public class BASFaceHelper {

    private static final BASFaceHelper instance = new BASFaceHelper();

    private ILiveCheckCallback callback;

    public static BASFaceHelper getInstance() {
        return instance;
    }

    public void startLiveCheckService(Activity activity, Class<? extends Activity> faceActivity, BASFaceConfig config,
                                      int mode, ILiveCheckCallback callback) {
        this.callback = callback;
        activity.startActivity(new Intent(activity, faceActivity));
    }

    /**
     * The callback of the check under way, for the camera screen.
     */
    public ILiveCheckCallback getCallback() {
        return callback;
    }
}
