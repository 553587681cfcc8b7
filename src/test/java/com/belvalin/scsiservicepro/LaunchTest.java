/*
 * Each test starts the app from its launcher screen under Robolectric and follows the chain of
 * started screens: guide pages on a first run, then the advertisement, then the main screen with
 * its privacy consent, area loading and exit rule. The saved install version chooses the path.
 * With none saved, the guide banner shows; with one saved, the splash goes straight to the
 * advertisement. Static state such as MyApplication.areaEntity is read and reset directly to force
 * a reload.
 */
package com.belvalin.scsiservicepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.baseframework.base.utils.AppManager;
import com.belvalin.baseframework.base.utils.AppUtil;

import com.belvalin.baseframework.ui.view.component.menu.MainTabMenu;
import com.belvalin.scsiservicepro.controller.entrance.AdvertiseActivity;
import com.belvalin.scsiservicepro.controller.entrance.PollicyDialogActivity;
import com.belvalin.scsiservicepro.controller.entrance.WelcomeActivity;
import com.belvalin.scsiservicepro.controller.home.MainActivity;
import com.belvalin.scsiservicepro.controller.web.CommonWebActivity;
import com.belvalin.scsiservicepro.controller.web.NormalWebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

public class LaunchTest extends AccountTestBase {

    @Test
    public void firstRunShowsGuidePagesThenAdvertisementThenMain() {
        Activity welcome = launch();
        assertTrue(welcome instanceof WelcomeActivity);
        View enter = welcome.findViewById(R.id.enterButton);
        View banner = welcome.findViewById(R.id.banner_view);
        // The banner appears after a delay, and while it shows, the enter button stays hidden.
        waitUntil(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, enter.getVisibility());
        ViewPager pager = find(banner, ViewPager.class);
        // Moving the pager one page on is what reveals the enter button.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        waitUntil(() -> enter.getVisibility() == View.VISIBLE);

        enter.performClick();
        Activity advert = next(welcome);
        assertTrue(advert instanceof AdvertiseActivity);
        advert.findViewById(R.id.skip).performClick();
        Activity main = next(advert);
        assertTrue(main instanceof MainActivity);
        MainTabMenu tabs = main.findViewById(R.id.main_tab_menu);
        // The tab menu's first inner ViewGroup holds one child per tab, four in all.
        assertEquals(4, find(tabs, ViewGroup.class).getChildCount());
    }

    @Test
    public void laterRunGoesFromSplashStraightToTheAdvertisement() {
        LocalData.saveInstallVersion(RuntimeEnvironment.getApplication(), "1.0.0");
        Activity welcome = launch();
        assertTrue(next(welcome) instanceof AdvertiseActivity);
        // On this path the guide banner is never made visible.
        assertEquals(View.GONE, welcome.findViewById(R.id.banner_view).getVisibility());
    }

    @Test
    public void advertisementSlideOpensItsPageAndTheCountdownOpensMain() {
        LocalData.saveInstallVersion(RuntimeEnvironment.getApplication(), AppUtil.getAppVersionName());
        Activity advert = next(launch());
        ViewPager pager = find(advert.findViewById(R.id.banner_view), ViewPager.class);
        // Only the pages the pager currently holds as children get a click.
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
        }
        // Started intents are keyed by target class, so repeated starts of one screen count once;
        // two keys means the slides open exactly the web page and the main screen.
        Map<String, Intent> opened = new HashMap<>();
        for (Intent intent; (intent = shadowOf(advert).getNextStartedActivity()) != null; ) {
            opened.put(intent.getComponent().getClassName(), intent);
        }
        assertEquals(2, opened.size());
        assertTrue(opened.containsKey(MainActivity.class.getName()));
        assertEquals("https://portal.example/app/adv/1.html",
                opened.get(NormalWebActivity.class.getName()).getStringExtra("link"));
        assertTrue(advert.isFinishing());

        Activity again = next(launch());
        // Left untouched, a fresh advertisement moves on to the main screen by itself once
        // later(5) has passed.
        later(5);
        assertTrue(next(again) instanceof MainActivity);
    }

    @Test
    public void firstRunAsksForPrivacyConsentLoadsAreasAndBackTwiceExits() {
        LocalData.saveInstallVersion(RuntimeEnvironment.getApplication(), AppUtil.getAppVersionName());
        Activity advert = next(launch());
        advert.findViewById(R.id.skip).performClick();
        Activity main = next(advert);
        // The main screen itself starts the privacy dialog, and areas stay unloaded until the user
        // agrees.
        Activity policy = next(main);
        assertTrue(policy instanceof PollicyDialogActivity);
        assertNull(MyApplication.areaEntity);
        policy.findViewById(R.id.agree_action).performClick();
        returnTo(main, policy);
        waitUntil(() -> MyApplication.areaEntity != null);
        // With no user logged in, the area loaded is 成都市.
        assertEquals("成都市", MyApplication.areaEntity.getName());

        // The first back press only warns with a toast; the second one finishes the main screen.
        main.onBackPressed();
        toast("再点一次，即将退出！");
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // no screen is left open, and the advertisement's countdown starts nothing more
        later(5);
        waitUntil(() -> AppManager.getInstance().getCurrActivity() == null);
        assertNull(shadowOf(advert).peekNextStartedActivity());
    }

    @Test
    public void laterRunOfALoggedInUserChoosesTheirAreaAndShowsUnreadMessages() {
        logIn(toMain(), "13800000020", "Test1234");
        // Clearing the cached area forces the next main screen to choose it again; for this user
        // it picks 宜宾市.
        MyApplication.areaEntity = null;
        Activity main = toMain();
        waitUntil(() -> MyApplication.areaEntity != null);
        assertEquals("宜宾市", MyApplication.areaEntity.getName());
        TextView badge = main.findViewById(R.id.message_num);
        waitUntil(() -> badge.getVisibility() == View.VISIBLE);
        // The unread badge becomes visible once the count arrives, and shows 2 here.
        assertEquals("2", badge.getText().toString());
    }

    @Test
    public void alipayRealNameResultLinkShowsTheBackendsAnswer() {
        Activity entrance = entrance();
        shown(entrance).findViewById(R.id.tv_user_agreement).performClick();
        assertTrue(next(entrance) instanceof CommonWebActivity);
        // The deep link uses the app's own scheme. It is resolved to the first manifest activity
        // that handles it and then started by explicit class name; get(0) fails the test if
        // nothing handles it.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("openscggfwApp://alipayRz/8"));
        ActivityInfo welcome = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(link, 0).get(0).activityInfo;
        Activity linked = start(link.setClassName(welcome.packageName, welcome.name));
        // When the backend has no result, the app shows that as a toast and still moves on to the
        // advertisement.
        toast("未查询到支付宝认证结果");
        assertTrue(next(linked) instanceof AdvertiseActivity);
    }
}
