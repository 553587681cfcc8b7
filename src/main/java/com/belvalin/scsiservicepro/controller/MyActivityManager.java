/*
 * Holds an eagerly created, process-wide singleton that remembers one Activity through a
 * WeakReference, so the stored reference does not keep that Activity from being garbage collected.
 */
package com.belvalin.scsiservicepro.controller;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class MyActivityManager {

    private WeakReference<Activity> activityWeakReference;

    private static MyActivityManager instance = new MyActivityManager();

    private MyActivityManager() {

    }

    public static MyActivityManager getInstance() {
        return instance;
    }

    public Activity getCurrentActivity() {
        Activity activity = null;
        if (activityWeakReference != null) {
            // The result is null when nothing was set or the Activity was collected, so callers
            // must check it.
            activity = activityWeakReference.get();
        }
        return activity;
    }

    public void setCurrentActivity(Activity activity) {
        activityWeakReference = new WeakReference<Activity>(activity);
    }

}
