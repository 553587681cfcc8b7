/*
 * Connects a ServiceFragment to its layout. bind looks up the title bar, the title text and the
 * web view by id and casts each into its field, failing if any is missing. unbind sets all three
 * fields back to null.
 */
package com.belvalin.scsiservicepro.controller.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvalin.baseframework.base.network.webview.CustomWebView;
import com.belvalin.scsiservicepro.R;

public class ServiceFragment$$ViewBinder<T extends ServiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.framelayout_title, "field 'mFramelayoutTitle'");
    target.mFramelayoutTitle = finder.castView(view, R.id.framelayout_title, "field 'mFramelayoutTitle'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.web_page, "field 'mWebPage'");
    target.mWebPage = finder.castView(view, R.id.web_page, "field 'mWebPage'");
  }

  /**
   * ServiceFragment.updateWebPage checks mWebPage for null, so calls made after unbind skip
   * loading.
   */
  @Override public void unbind(T target) {
    target.mFramelayoutTitle = null;
    target.mTitle = null;
    target.mWebPage = null;
  }
}
