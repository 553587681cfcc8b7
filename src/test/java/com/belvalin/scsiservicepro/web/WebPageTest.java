/*
 * Checks how web screens load their pages. The search page posts a form to toHtml.do holding the
 * token, areaCode and page path. Portal links are reloaded with the login appended when the user
 * is logged in, and left to the WebView when not. A tel: link becomes an ACTION_VIEW intent. The
 * sign page and the advertisement page load by URL with no POST.
 */
package com.belvalin.scsiservicepro.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.baseframework.base.utils.AppUtil;
import com.belvalin.scsiservicepro.MyApplication;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.controller.web.CommonWebActivity;
import com.belvalin.scsiservicepro.controller.web.NormalWebActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import stub.server.ApiServer;

/** Page loads: the signed query posted to toHtml.do, the sign page, links, the plain web screen. */
public class WebPageTest extends WebTestBase {

    @Test
    public void searchPagePostsSignedQueryAndLinksCarryTheLogin() {
        Activity main = logIn(toMain(), "13800000001", "Test1234");
        // The test waits for the area data so that areaCode 510100 is present in the post.
        waitUntil(() -> MyApplication.areaEntity != null);
        Activity web = searchPage(main);
        PageWebView page = page(web);
        String token = LocalData.getUserToken(web);
        assertEquals("https://portal.example/app/inf/toHtml.do", page.postedUrl);
        JsonObject params = ApiServer.pageParams(new String(page.postedBody, StandardCharsets.UTF_8));
        assertEquals(token, params.get("token").getAsString());
        assertEquals("510100", params.get("areaCode").getAsString());
        assertEquals("/business/toSearch.do", params.get("url").getAsString());

        WebView view = web.findViewById(R.id.web_page);
        // true means the client took over the link and loaded it itself, with token and areaCode
        // appended after the existing query.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(view, "https://portal.example/app/news/2.html?id=2"));
        assertEquals("https://portal.example/app/news/2.html?id=2&token=" + token + "&areaCode=510100", page.getLastLoadedUrl());
        // a link to another site loads as it is, without the login
        assertFalse(page.getWebViewClient().shouldOverrideUrlLoading(view, "https://other.example/a.html?id=3"));
        // The tel: link is handed on as an ACTION_VIEW intent carrying the same data.
        page.getWebViewClient().shouldOverrideUrlLoading(view, "tel:12333");
        Intent call = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        assertEquals("tel:12333", call.getDataString());
    }

    @Test
    public void signPageLoadsDirectlyWithTokenAndVersion() {
        Activity main = logIn(toMain(), "13800000001", "Test1234");
        Activity web = searchPage(main);
        bridge(web).OpenSignViewPage("R1");
        Activity sign = next(web);
        assertTrue(sign instanceof CommonWebActivity);
        // A null postedUrl shows the sign page was loaded by URL rather than posted.
        assertNull(page(sign).postedUrl);
        assertEquals("https://sign.example/app/h5/signature/toSignPage?random=R1&token=" + LocalData.getUserToken(sign)
                + "&appVersion=" + AppUtil.getAppVersionName(), page(sign).getLastLoadedUrl());
    }

    @Test
    public void loggedOutPagesCarryNoTokenAndLinksLoadAsTheyAre() {
        Activity web = searchPage(toMain());
        PageWebView page = page(web);
        JsonObject params = ApiServer.pageParams(new String(page.postedBody, StandardCharsets.UTF_8));
        // When logged out the token is an empty string, and portal links are not taken over, so
        // the client loads nothing itself.
        assertEquals("", params.get("token").getAsString());
        WebView view = web.findViewById(R.id.web_page);
        assertFalse(page.getWebViewClient().shouldOverrideUrlLoading(view, "https://portal.example/app/news/2.html?id=2"));
        assertNull(page.getLastLoadedUrl());
    }

    @Test
    public void advertisementSlideOpensItsPageInThePlainWebScreen() {
        // Saving the current version as the installed one makes the next screen after launch the
        // advertisement screen.
        LocalData.saveInstallVersion(RuntimeEnvironment.getApplication(), AppUtil.getAppVersionName());
        Activity advert = next(launch());
        ViewPager pager = find(advert.findViewById(R.id.banner_view), ViewPager.class);
        // Slides are tapped in turn, stopping as soon as one tap finishes the advertisement
        // screen.
        for (int i = 0; i < pager.getChildCount() && !advert.isFinishing(); i++) {
            pager.getChildAt(i).performClick();
        }
        Activity web = next(advert);
        assertTrue(web instanceof NormalWebActivity);
        assertEquals("https://portal.example/app/adv/1.html", page(web).getLastLoadedUrl());
    }
}
