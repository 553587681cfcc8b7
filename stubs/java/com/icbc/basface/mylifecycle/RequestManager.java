package com.icbc.basface.mylifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

// Stands in for the face-check SDK's lifecycle binder: forwards one activity's resume, pause and destroy.
public class RequestManager implements Application.ActivityLifecycleCallbacks {

    private final MyResultInterf listener;

    private Activity activity;

    public RequestManager(MyResultInterf listener) {
        this.listener = listener;
    }

    /**
     * Listens to this activity until it is destroyed.
     */
    public void bind(Activity activity) {
        this.activity = activity;
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity == this.activity) {
            listener.onResume();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity == this.activity) {
            listener.onPause();
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == this.activity) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            this.activity = null;
            listener.onDestroy();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
