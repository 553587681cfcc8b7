/*
 * Connects the activity's web view field to the layout view with id web_page when bound, and
 * clears that field again when unbound.
 */
package com.belvalin.scsiservicepro.controller.web;

import android.view.View;

import butterknife.ButterKnife;

import com.belvalin.baseframework.base.network.webview.CustomWebView;
import com.belvalin.scsiservicepro.R;

/**
 * CommonWebActivity View绑定关系
 *
 */
public class CommonWebActivity$$ViewBinder<T extends CommonWebActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The quoted field description is what ButterKnife reports if the required view is missing
        // from the source.
        target.mWebPage = (CustomWebView) finder.castView((View) finder
                        .findRequiredView(source, R.id.web_page, "field 'mWebPage'"), R.id.web_page,
                "field 'mWebPage'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the field keeps the target from holding onto the view after unbinding.
        target.mWebPage = null;
    }
}
