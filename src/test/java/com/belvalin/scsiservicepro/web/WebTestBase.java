package com.belvalin.scsiservicepro.web;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belvalin.scsiservicepro.AccountTestBase;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.controller.web.CommonWebActivity;

import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

/** Web screens with their page stood in by PageWebView. */
@Config(shadows = PageWebView.class)
public abstract class WebTestBase extends AccountTestBase {

    static PageWebView page(Activity web) {
        return Shadow.extract(web.findViewById(R.id.web_page));
    }

    /** The object the page reaches as scNativeJS (and cqNativeJS). */
    static CommonWebActivity.JsInteration bridge(Activity web) {
        return (CommonWebActivity.JsInteration) page(web).getJavascriptInterface("scNativeJS");
    }

    /** The answers handed to the page so far (the javascript: URLs it evaluates). */
    static String answers(Activity web) {
        StringBuilder all = new StringBuilder();
        for (String url : page(web).loaded) {
            if (url.startsWith("javascript:")) {
                all.append(url).append('\n');
            }
        }
        return all.toString();
    }

    /** Opens the home tab's search page, as the user does. */
    static Activity searchPage(Activity main) {
        clickTab(main, 0);
        main.findViewById(R.id.search_view).performClick();
        Activity web = next(main);
        assertTrue(web instanceof CommonWebActivity);
        return web;
    }
}
