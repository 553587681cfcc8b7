package com.belvalin.scsiservicepro.web;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * The WebView as the page sees it: the POST a page load sends (which ShadowWebView doesn't
 * record), every URL loaded in order (the JavaScript answers included) and the page's title.
 */
@Implements(WebView.class)
public class PageWebView extends ShadowWebView {

    String postedUrl;
    byte[] postedBody;
    String title;
    final List<String> loaded = new ArrayList<>();

    @Implementation
    protected void postUrl(String url, byte[] postData) {
        postedUrl = url;
        postedBody = postData;
    }

    @Implementation
    @Override
    protected void loadUrl(String url) {
        loaded.add(url);
        super.loadUrl(url);
    }

    @Implementation
    @Override
    protected String getTitle() {
        return title;
    }
}
