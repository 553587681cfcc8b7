/*
 * Binds the search result screen's tab strip and view pager by resource id into the target's
 * fields, casting each to its declared type. Unbind clears both fields; after that, the menu
 * response handler in NewsSearchResultFragment finds them null and skips building tabs.
 */
package com.belvalin.scsiservicepro.controller.home.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.belvalin.scsiservicepro.R;

public class NewsSearchResultFragment$$ViewBinder<T extends NewsSearchResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.news_tab, "field 'mAssignTabMenu'");
    target.mAssignTabMenu = finder.castView(view, R.id.news_tab, "field 'mAssignTabMenu'");
    view = finder.findRequiredView(source, R.id.news_view_pager, "field 'mAssignViewPaper'");
    target.mAssignViewPaper = finder.castView(view, R.id.news_view_pager, "field 'mAssignViewPaper'");
  }

  @Override
  public void unbind(T target) {
    target.mAssignTabMenu = null;
    target.mAssignViewPaper = null;
  }
}
