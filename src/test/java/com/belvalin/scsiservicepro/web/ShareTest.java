/*
 * Opens news items from the news tab, sets each page's title on the shadow WebView, and fires
 * onPageFinished by hand to play a finished load. It then checks what the title bar does with the
 * share button and the share panel. The share button is found by its position inside the
 * CustomHorizontalTitle. A separate test checks that the WeChat callback activity is exported and
 * finishes as soon as it starts.
 */
package com.belvalin.scsiservicepro.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.belvalin.baseframework.ui.view.scene.title.CustomHorizontalTitle;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.controller.web.CommonWebActivity;
import com.belvalin.scsiservicepro.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Sharing a news or video page through the share panel, and the WeChat callback screen. */
public class ShareTest extends WebTestBase {

    /** Opens a news item from the news tab; its page finishes loading with the given title. */
    private static Activity openNews(Activity main, String item, String pageTitle) {
        clickTab(main, 2);
        waitUntil(() -> findText(main.findViewById(android.R.id.content), item) != null);
        tap(main.findViewById(android.R.id.content), item);
        Activity web = next(main);
        assertTrue(web instanceof CommonWebActivity);
        // The title is set before onPageFinished is called, so the screen finds it when the
        // finished-page callback runs.
        page(web).title = pageTitle;
        WebView view = web.findViewById(R.id.web_page);
        // The URL passed here stands for the page whose load has just finished.
        page(web).getWebViewClient().onPageFinished(view, "https://portal.example/app/news/1.html?id=1");
        return web;
    }

    private static CustomHorizontalTitle title(Activity web) {
        return find(web.findViewById(android.R.id.content), CustomHorizontalTitle.class);
    }

    /** The title bar's share button. */
    private static View shareButton(Activity web) {
        // The share button is the second child of the title bar's third child, so this depends on
        // the title bar's layout.
        return ((ViewGroup) title(web).getChildAt(2)).getChildAt(1);
    }

    @Test
    public void newsPageSharesThroughThePanelWhichReportsItsOutcome() {
        Activity main = toMain();
        Activity web = openNews(main, "城乡居民养老保险政策问答", "资讯详情");
        shareButton(web).performClick();
        ShadowAlertDialog panel = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("分享：城乡居民养老保险政策问答", panel.getTitle().toString());
        // Item 0 gives the expected failure toast, while item 1 shows no toast at all.
        panel.clickOnItem(0);
        assertEquals("分享失败未安装QQ客户端", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        shareButton(web).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(0, ShadowToast.shownToastCount());

        // With this page title the share button is hidden, and the title bar shows the page's own
        // title.
        Activity other = openNews(main, "失业保险金申领条件解读", "政策解读");
        assertEquals(View.GONE, shareButton(other).getVisibility());
        assertEquals("政策解读", ((TextView) title(other).getChildAt(1)).getText().toString());
    }

    @Test
    public void weChatCallbackScreenIsOpenToWeChatAndCloses() throws Exception {
        ComponentName callback = new ComponentName(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
        // The activity must be exported so that another app can start it, and it finishes at once
        // when started.
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(callback, 0).exported);
        assertTrue(start(new Intent().setComponent(callback)).isFinishing());
    }
}
