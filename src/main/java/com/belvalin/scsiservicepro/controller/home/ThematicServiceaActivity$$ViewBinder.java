/*
 * Connects ThematicServiceaActivity's four view fields to views in its layout and clears them
 * again. bind looks each id up in the source, casts the view to the field's type and assigns it;
 * unbind sets every field back to null.
 */
package com.belvalin.scsiservicepro.controller.home;

import android.view.View;

import butterknife.ButterKnife;

import com.belvalin.scsiservicepro.R;

public class ThematicServiceaActivity$$ViewBinder<T extends ThematicServiceaActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent, so the layout must contain all four ids; the
   * quoted text names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.data_recycleView, "field 'dataRecycleView'");
    target.dataRecycleView = finder.castView(view, R.id.data_recycleView, "field 'dataRecycleView'");
    view = finder.findRequiredView(source, R.id.framelayout_title, "field 'framelayoutTitle'");
    target.framelayoutTitle = finder.castView(view, R.id.framelayout_title, "field 'framelayoutTitle'");
    view = finder.findRequiredView(source, R.id.home_scroll_view, "field 'mHomeScrollView'");
    target.mHomeScrollView = finder.castView(view, R.id.home_scroll_view, "field 'mHomeScrollView'");
  }

  @Override public void unbind(T target) {
    target.mRefreshLayout = null;
    target.dataRecycleView = null;
    target.framelayoutTitle = null;
    target.mHomeScrollView = null;
  }
}
