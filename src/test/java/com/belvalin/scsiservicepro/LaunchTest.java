package com.belvalin.scsiservicepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.belvalin.baseframework.ui.view.component.menu.MainTabMenu;
import com.belvalin.scsiservicepro.controller.entrance.AdvertiseActivity;
import com.belvalin.scsiservicepro.controller.entrance.WelcomeActivity;
import com.belvalin.scsiservicepro.controller.home.MainActivity;

import org.junit.Test;

public class LaunchTest extends AppTestBase {

    @Test
    public void firstRunShowsGuidePagesThenAdvertisementThenMain() {
        Activity welcome = launch();
        assertTrue(welcome instanceof WelcomeActivity);
        View enter = welcome.findViewById(R.id.enterButton);
        View banner = welcome.findViewById(R.id.banner_view);
        waitUntil(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, enter.getVisibility());
        ViewPager pager = find(banner, ViewPager.class);
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        waitUntil(() -> enter.getVisibility() == View.VISIBLE);

        enter.performClick();
        Activity advert = next(welcome);
        assertTrue(advert instanceof AdvertiseActivity);
        advert.findViewById(R.id.skip).performClick();
        Activity main = next(advert);
        assertTrue(main instanceof MainActivity);
        MainTabMenu tabs = main.findViewById(R.id.main_tab_menu);
        assertEquals(4, find(tabs, ViewGroup.class).getChildCount());
    }

    @Test
    public void laterRunGoesFromSplashStraightToTheAdvertisement() {
        com.belvalin.baseframework.base.common.LocalData.saveInstallVersion(
                org.robolectric.RuntimeEnvironment.getApplication(), "1.0.0");
        Activity welcome = launch();
        assertTrue(next(welcome) instanceof AdvertiseActivity);
        assertEquals(View.GONE, welcome.findViewById(R.id.banner_view).getVisibility());
    }

    /** The first view of the type in the tree under view (the view itself included). */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
