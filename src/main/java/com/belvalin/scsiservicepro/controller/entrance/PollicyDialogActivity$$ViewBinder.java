/*
 * Connects a PollicyDialogActivity to its layout. bind stores the web view in mWebview and routes
 * clicks on the cancel and agree views to the same onClick, which tells them apart by id. unbind
 * clears only mWebview, because the two buttons are not kept in fields.
 */
package com.belvalin.scsiservicepro.controller.entrance;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvalin.scsiservicepro.R;

public class PollicyDialogActivity$$ViewBinder<T extends PollicyDialogActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mWebview = finder.castView((View) finder.findRequiredView(source, R.id.wv_webview, "field 'mWebview'"), R.id.wv_webview, "field 'mWebview'");
    View view;
    // The string names the bound method and is reported if the id is missing from the layout.
    view = (View) finder.findRequiredView(source, R.id.cancel_action, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.agree_action, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mWebview = null;
  }
}
