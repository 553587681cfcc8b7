/*
 * Binds the activity's views after its layout is set. bind looks up five views by resource id in
 * the given source, casts each one to its field's type and stores it on the target. unbind clears
 * the same five fields. Every lookup is required, so a layout missing any of these ids makes bind
 * fail, and the quoted field name is used in the failure message.
 */
package com.belvalin.scsiservicepro.controller.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvalin.baseframework.ui.view.widget.pull.PullToRefreshLayout;
import com.belvalin.baseframework.ui.view.widget.pull.PullableScrollView;
import com.belvalin.scsiservicepro.R;

public class LifecycleThemesServiceaActivity$$ViewBinder<T extends LifecycleThemesServiceaActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair finds the view and then casts it. If the widget class in the layout does not
        // match the field's declared type, the failure happens here at bind time rather than
        // later.
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.data_recycleView, "field 'dataRecycleView'");
        target.dataRecycleView = finder.castView(view, R.id.data_recycleView, "field 'dataRecycleView'");
        view = finder.findRequiredView(source, R.id.framelayout_title, "field 'framelayoutTitle'");
        target.framelayoutTitle = finder.castView(view, R.id.framelayout_title, "field 'framelayoutTitle'");
        view = finder.findRequiredView(source, R.id.home_scroll_view, "field 'mHomeScrollView'");
        target.mHomeScrollView = finder.castView(view, R.id.home_scroll_view, "field 'mHomeScrollView'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tVText'");
        target.tVText = finder.castView(view, R.id.tv_title, "field 'tVText'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the target no longer holds any bound view. Any later use of these fields
        // sees null.
        target.mRefreshLayout = null;
        target.dataRecycleView = null;
        target.framelayoutTitle = null;
        target.mHomeScrollView = null;
        target.tVText = null;
    }
}
