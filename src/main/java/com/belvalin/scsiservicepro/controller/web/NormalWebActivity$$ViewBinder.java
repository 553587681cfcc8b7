/*
 * Wires NormalWebActivity's mWebPage field to the layout's web_page view when ButterKnife binds
 * the activity, and clears the field again on unbind.
 */
package com.belvalin.scsiservicepro.controller.web;

import android.view.View;

import butterknife.ButterKnife;

import com.belvalin.baseframework.base.network.webview.CustomWebView;
import com.belvalin.scsiservicepro.R;

public class NormalWebActivity$$ViewBinder<T extends NormalWebActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.web_page, "field 'mWebPage'");
        // findRequiredView fails if web_page is absent from the layout, and castView checks that
        // the view is a CustomWebView.
        target.mWebPage = (CustomWebView) finder.castView(view, R.id.web_page, "field 'mWebPage'");
    }

    @Override
    public void unbind(T target) {
        target.mWebPage = null;
    }
}
