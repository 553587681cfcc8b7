/*
 * Looks up the news screen's title bar, back button frame, title text and web view by resource id.
 * It assigns each one to the matching NewsFragment field, cast to that field's declared type;
 * findRequiredView fails when an id is missing from the layout. Unbind sets the same four fields
 * back to null, so the fragment no longer holds its old views.
 */
package com.belvalin.scsiservicepro.controller.home.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.belvalin.scsiservicepro.R;

public class NewsFragment$$ViewBinder<T extends NewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.framelayout_title, "field 'mFramelayoutTitle'");
    target.mFramelayoutTitle = finder.castView(view, R.id.framelayout_title, "field 'mFramelayoutTitle'");
    view = finder.findRequiredView(source, R.id.frame_back, "field 'mFrameBack'");
    target.mFrameBack = finder.castView(view, R.id.frame_back, "field 'mFrameBack'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.web_page, "field 'mWebPage'");
    target.mWebPage = finder.castView(view, R.id.web_page, "field 'mWebPage'");
  }

  @Override
  public void unbind(T target) {
    target.mFramelayoutTitle = null;
    target.mFrameBack = null;
    target.mTitle = null;
    target.mWebPage = null;
  }
}
