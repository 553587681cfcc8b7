/*
 * Debounces view, adapter item and menu item clicks: each entry point forwards to its onMultiClick
 * overload only when more than MIN_CLICK_DELAY_TIME ms have passed since the last forwarded click.
 * All three share one lastClickTime, so a view click also blocks an item click inside the window.
 * Subclasses override the overloads they need, and the defaults do nothing.
 */
package com.belvalin.baseframework.base.listener;

import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;

/**
 * 防止重复点击：两次点击间隔需超过MIN_CLICK_DELAY_TIME毫秒才会回调
 */
public abstract class OnMultiClickListener implements View.OnClickListener, AdapterView.OnItemClickListener, OnMenuItemClickListener {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // The test is strictly greater: with lastClickTime 5000, a click at 6000 is dropped and
        // one at 6001 passes, and a dropped click leaves lastClickTime unchanged.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onMultiClick(v);
        }
    }

    public void onMultiClick(View v) { }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onMultiClick(parent, view, position, id);
        }
    }

    public void onMultiClick(AdapterView<?> parent, View view, int position, long id) { }

    @Override
    public void onMenuItemClick(int position) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onMultiClick(position);
        }
    }

    public void onMultiClick(int position) {
    }

}
