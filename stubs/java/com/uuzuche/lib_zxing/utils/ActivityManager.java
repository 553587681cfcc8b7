// Stand-in for lib_zxing's ActivityManager: keeps the open scanner so that its owner can close it.
package com.uuzuche.lib_zxing.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ActivityManager {

    private static final ActivityManager instance = new ActivityManager();

    private WeakReference<Activity> currActivity = new WeakReference<>(null);

    public static ActivityManager getInstance() {
        return instance;
    }

    public void setCurrActivity(Activity activity) {
        currActivity = new WeakReference<>(activity);
    }

    public void finishCurrActivity() {
        Activity activity = currActivity.get();
        if (activity != null) {
            activity.finish();
        }
        currActivity.clear();
    }
}
