package com.icbc.basface.mylifecycle;

// Stands in for the face-check SDK's page-lifecycle listener.
public interface MyResultInterf {

    void onResume();

    void onPause();

    void onDestroy();
}
