/*
 * Generated ButterKnife binder that fills the five @Bind view fields of SceneServiceaActivity from
 * the inflated layout and clears them again on unbind.
 */
package com.belvalin.scsiservicepro.controller.home;

import android.view.View;

import butterknife.ButterKnife;

import com.belvalin.scsiservicepro.R;

public class SceneServiceaActivity$$ViewBinder<T extends com.belvalin.scsiservicepro.controller.home.SceneServiceaActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from the layout. castView then casts the
        // found view to the field's declared type, and the quoted field name appears in any error
        // it raises.
        target.mRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
        target.dataRecycleView = finder.castView((View) finder.findRequiredView(source, R.id.data_recycleView, "field 'dataRecycleView'"), R.id.data_recycleView, "field 'dataRecycleView'");
        target.framelayoutTitle = finder.castView((View) finder.findRequiredView(source, R.id.framelayout_title, "field 'framelayoutTitle'"), R.id.framelayout_title, "field 'framelayoutTitle'");
        target.mHomeScrollView = finder.castView((View) finder.findRequiredView(source, R.id.home_scroll_view, "field 'mHomeScrollView'"), R.id.home_scroll_view, "field 'mHomeScrollView'");
        target.tVText = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tVText'"), R.id.tv_title, "field 'tVText'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the activity's references to its views, so any use of them
        // after unbind sees null.
        target.mRefreshLayout = null;
        target.dataRecycleView = null;
        target.framelayoutTitle = null;
        target.mHomeScrollView = null;
        target.tVText = null;
    }
}
