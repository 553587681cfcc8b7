/*
 * Looks up the list and the empty-state tip in MyDownloadActivity's layout, casts them to ListView
 * and TextView, and stores them in mList and mMsgTip.
 */
package com.belvalin.scsiservicepro.controller.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvalin.scsiservicepro.R;

public class MyDownloadActivity$$ViewBinder<T extends MyDownloadActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list, "field 'mList'");
        target.mList = (ListView) finder.castView(view, R.id.list, "field 'mList'");

        view = finder.findRequiredView(source, R.id.msg_tip, "field 'mMsgTip'");
        target.mMsgTip = (TextView) finder.castView(view, R.id.msg_tip, "field 'mMsgTip'");
    }

    /**
     * Both fields are cleared, so the activity keeps no view references after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.mList = null;
        target.mMsgTip = null;
    }
}
