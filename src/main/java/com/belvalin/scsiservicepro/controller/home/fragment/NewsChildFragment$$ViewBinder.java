/*
 * Connects NewsChildFragment's refresh layout, recycler view and empty-result panel to views in
 * its layout and clears them on unbind; refresh_layout fills refresh_dynamic_layout and list fills
 * dynamic_recycler_view.
 */
package com.belvalin.scsiservicepro.controller.home.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.belvalin.scsiservicepro.R;

public class NewsChildFragment$$ViewBinder<T extends NewsChildFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
      view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_dynamic_layout'");
      target.refresh_dynamic_layout = finder.castView(view, R.id.refresh_layout, "field 'refresh_dynamic_layout'");
      view = finder.findRequiredView(source, R.id.list, "field 'dynamic_recycler_view'");
      target.dynamic_recycler_view = finder.castView(view, R.id.list, "field 'dynamic_recycler_view'");
      view = finder.findRequiredView(source, R.id.lay_air_search, "field 'layAirSearch'");
      target.layAirSearch = finder.castView(view, R.id.lay_air_search, "field 'layAirSearch'");
  }

  /**
   * After this runs, refresh_dynamic_layout is null, which NewsChildFragment's onSuccess and
   * onFailed check before touching views.
   */
  @Override
  public void unbind(T target) {
      target.refresh_dynamic_layout = null;
      target.dynamic_recycler_view = null;
      target.layAirSearch = null;
  }
}
