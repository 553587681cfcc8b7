/*
 * Exercises the home tab: the banners, the notice ticker, the category tabs, the special zones,
 * the area entrance, the location upload, the city picker and the header buttons. Through @Config,
 * the nested Places class replaces Geocoder.getFromLocation, so every lookup returns the single
 * Address stored in Places.place. locatedIn fills that field and the network provider's last known
 * fix, and it is called before toHome so that the app's first start finds them. Each test then
 * waits for a view to show some text, presses, and reads the started intent or the recorded
 * request.
 */
package com.belvalin.scsiservicepro.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.common.utils.LocationUtils;
import com.belvalin.scsiservicepro.controller.common.letterarray.AreaCityListActivity;
import com.belvalin.scsiservicepro.controller.entrance.EntranceActivity;
import com.belvalin.scsiservicepro.controller.home.ThematicServiceaActivity;
import com.belvalin.scsiservicepro.controller.home.fragment.BusinessFragment;
import com.belvalin.scsiservicepro.controller.home.fragment.HomeFragment;
import com.belvalin.scsiservicepro.controller.home.fragment.MineFragment;
import com.belvalin.scsiservicepro.controller.home.fragment.SINewsFragment;
import com.google.gson.JsonObject;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import stub.server.ApiServer;

/**
 * Installs Places in place of Geocoder for every test in this class, including tests that never
 * call locatedIn.
 */
@Config(shadows = HomeTest.Places.class)
public class HomeTest extends ServiceTestBase {

    /** The geocoder: every point is in the place a test gives. */
    @Implements(Geocoder.class)
    public static class Places {

        /**
         * This field is static so a test can set it without a shadow instance. Until it is set it
         * is null, and a lookup then returns a list holding null.
         */
        static Address place;

        /**
         * Ignores the coordinates and the result limit, and always returns the stored address as a
         * one-item list.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return Collections.singletonList(place);
        }
    }

    @Test
    public void homeShowsBannersNoticesServicesAndZonesAndOpensThem() {
        // Called before toHome, so the app's first location read finds this fix and this address.
        locatedIn("四川省", "成都市", "武侯区");
        Activity main = toHome();
        View home = fragment(main, HomeFragment.class).getView();
        View grid = home.findViewById(R.id.service_view_pager);
        waitUntil(() -> shows(grid, "乘车码"));
        // The grid counts as loaded once the ride code shows. Employment registration is absent
        // here; the city-picker test sees it after it switches city.
        assertTrue(shows(grid, "个人参保信息查询") && shows(grid, "养老金测算") && !shows(grid, "就业登记"));

        // the top banner pages the two home banners; the second banner opens its page
        assertEquals(4, find(home.findViewById(R.id.banner_view), ViewPager.class).getAdapter().getCount());
        ViewPager second = find(home.findViewById(R.id.new_banner_view), ViewPager.class);
        // Only the child whose left edge equals the pager's scroll offset is the page on screen,
        // so only that page is clicked. Its page has an empty title and id 1.
        for (int i = 0; i < second.getChildCount(); i++) {
            if (second.getChildAt(i).getLeft() == second.getScrollX()) {
                second.getChildAt(i).performClick();
            }
        }
        assertEquals("1", nextPage("").get("id").getAsString());

        // the notice ticker opens a notice
        ListView notices = home.findViewById(R.id.list);
        // At least two notices must be loaded before the test looks for one by its text.
        waitUntil(() -> notices.getAdapter() != null && notices.getAdapter().getCount() >= 2);
        tap(notices, "关于调整城乡居民养老保险缴费档次的通知");
        JsonObject notice = nextPage("关于调整城乡居民养老保险缴费档次的通知");
        assertEquals("1", notice.get("id").getAsString());
        assertEquals("510100", notice.get("areaCode").getAsString());

        // business categories as tabs, the hot ones in their own pager
        TabLayout tabs = home.findViewById(R.id.local_business_tab);
        waitUntil(() -> tabs.getTabCount() == 4);
        assertTrue(shows(tabs, "社保查询") && shows(tabs, "法人服务"));
        assertTrue(shows(home.findViewById(R.id.hot_business_view_pager), "养老保险待遇资格认证"));

        // six of the seven special zones; "more" lists all seven
        RecyclerView zones = home.findViewById(R.id.special_recycleView);
        // Each count is waited for exactly: six zones on home, and seven on the thematic screen
        // that "all" starts, which is launched by hand.
        waitUntil(() -> zones.getAdapter() != null && zones.getAdapter().getItemCount() == 6);
        tap(zones, "残疾人专区");
        assertEquals("app", nextPage("残疾人专区").get("from").getAsString());
        home.findViewById(R.id.zq_service_all).performClick();
        Activity thematic = start(nextIntent());
        assertTrue(thematic instanceof ThematicServiceaActivity);
        RecyclerView all = thematic.findViewById(R.id.data_recycleView);
        waitUntil(() -> all.getAdapter() != null && all.getAdapter().getItemCount() == 7);
        tap(all, "新就业形态专区");
        assertEquals("510100", nextPage("新就业形态专区").get("areaCode").getAsString());

        // the special-area entrance of this area
        waitUntil(() -> {
            // The click sits inside the wait, so it is repeated on each pass until some intent is
            // recorded, which covers an early click that starts nothing.
            home.findViewById(R.id.iv_sichuan_chongqing).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        assertEquals("510100", nextPage("川渝专区").get("areaCode").getAsString());

        // the first start records the device's location once
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The main looper is first advanced three seconds so that delayed work runs. The upload
        // flag in LocalData then becomes 1, and FirstOpenRecordSave sends the locality that Places
        // returned.
        waitUntil(() -> "1".equals(LocalData.getUploadLocationFlag(main)));
        assertEquals("成都市", ApiServer.lastCall("FirstOpenRecordSave").get("szareaCode").getAsString());

        // "more" notices are on the news tab
        home.findViewById(R.id.notice_more).performClick();
        waitUntil(() -> fragment(main, SINewsFragment.class).isVisible());
    }

    @Test
    public void pickedCityReloadsHomeAndBusinessTabs() {
        Activity main = toHome();
        View home = fragment(main, HomeFragment.class).getView();
        View grid = home.findViewById(R.id.service_view_pager);
        waitUntil(() -> shows(grid, "乘车码"));
        assertFalse(shows(grid, "就业登记"));

        tap(home, "成都市");
        // Tapping the shown city name starts the city list, which the test launches itself.
        Activity cities = start(nextIntent());
        assertTrue(cities instanceof AreaCityListActivity);
        ListView list = cities.findViewById(R.id.listview);
        // The list has nine rows, and setSelection(5) scrolls it so that the target city is among
        // the shown rows that find can reach.
        waitUntil(() -> list.getCount() == 9);
        list.setSelection(5);
        tap(list, "绵阳市");
        // Picking a row closes the list at once; the grid then reloads and gains employment
        // registration.
        assertTrue(cities.isFinishing());
        waitUntil(() -> shows(grid, "就业登记"));
        assertTrue(shows(home, "绵阳市"));

        // After switching to the business tab, the next businessDealt request must carry 510700,
        // the code that BridgeTest pairs with the picked city.
        JsonObject before = ApiServer.lastCall("businessDealt");
        clickTab(main, 1);
        assertEquals("510700", nextCall("businessDealt", before).get("areaCode").getAsString());
        View business = fragment(main, BusinessFragment.class).getView();
        waitUntil(() -> shows(business.findViewById(R.id.business_recyclerView), "就业登记"));
    }

    @Test
    public void headerOpensServicePagesAvatarAndScan() {
        Activity main = toHome();
        View home = fragment(main, HomeFragment.class).getView();
        // Customer service and search are header buttons that open web pages directly; the url of
        // each is read from the decrypted query.
        press(home.findViewById(R.id.linear_sys_kf));
        JsonObject service = nextPage("智能客服");
        assertEquals("/business/toCustomService.do", service.get("url").getAsString());
        assertEquals("510100", service.get("areaCode").getAsString());
        press(home.findViewById(R.id.search_view));
        assertEquals("/business/toSearch.do", nextPage("搜索").get("url").getAsString());

        // logged out, the avatar and scan lead to the log-in screen
        press(home.findViewById(R.id.head_image));
        assertEquals(EntranceActivity.class.getName(), nextIntent().getComponent().getClassName());
        press(home.findViewById(R.id.linear_sys));
        assertEquals(EntranceActivity.class.getName(), nextIntent().getComponent().getClassName());

        // After log-in, the avatar shows the mine fragment in place, and clickTab(main, 0) brings
        // home back so its header can be pressed again.
        logIn(main, "13800000082", "Test1234");
        press(home.findViewById(R.id.head_image));
        waitUntil(() -> fragment(main, MineFragment.class).isVisible());
        clickTab(main, 0);

        // scan asks for the camera first, then opens the scanner
        press(home.findViewById(R.id.linear_sys));
        // Confirming the dialog makes a permission request that Robolectric does not answer, so
        // the test grants the permissions and calls onRequestPermissionsResult itself with code
        // 909. The zero-filled results array equals PERMISSION_GRANTED for each permission.
        tap(dialog(), "授权");
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.CAMERA));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        int[] granted = new int[asked.length];
        main.onRequestPermissionsResult(909, asked, granted);
        assertEquals(CaptureActivity.class.getName(), nextIntent().getComponent().getClassName());
        // With the camera granted, a second press also starts the scanner.
        press(home.findViewById(R.id.linear_sys));
        assertEquals(CaptureActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    /** The device's last known place, as the network provider and the geocoder give it. */
    private static void locatedIn(String province, String city, String district) {
        // Clearing the static instance makes the app build a new LocationUtils that reads the
        // location set up below, instead of one kept from an earlier test.
        ReflectionHelpers.setStaticField(LocationUtils.class, "instance", null);
        Context app = RuntimeEnvironment.getApplication();
        // Fine location is granted and only the network provider is enabled with a last known fix.
        // The coordinates matter only as a fix that exists, since Places ignores them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(30.64);
        location.setLongitude(104.04);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        // The address carries a country, admin area, locality, sub-locality and feature name; the
        // home test expects the locality in FirstOpenRecordSave.
        Address address = new Address(Locale.CHINA);
        address.setCountryName("中国");
        address.setAdminArea(province);
        address.setLocality(city);
        address.setSubLocality(district);
        address.setFeatureName("人民南路四段");
        // The address is kept in the static field until a later call replaces it.
        Places.place = address;
    }
}
