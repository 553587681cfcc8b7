/*
 * Reaches home with toHome and, for some tests, logs in with a test account. It then taps hot-list
 * or business entries and reads the outcome from the latest dialog, the started intent or the
 * requests ApiServer recorded. Logged out, some services open and others ask for a log-in. A
 * registered account is sent to the real-name or real-person checks. A real-person account passes
 * a face check once, and after that it opens pages directly.
 */
package com.belvalin.scsiservicepro.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.controller.entrance.EntranceActivity;
import com.belvalin.scsiservicepro.controller.entrance.fragment.ChooseCertificationChannelActivity;
import com.belvalin.scsiservicepro.controller.home.fragment.BusinessFragment;
import com.belvalin.scsiservicepro.controller.home.fragment.HomeFragment;
import com.belvalin.scsiservicepro.controller.home.fragment.SINewsFragment;
import com.belvalin.scsiservicepro.controller.sicard.SICardAuthActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stub.server.ApiServer;

/**
 * The gates a service passes on its way to its page: log-in, identity level, the backend's
 * level check, a recent card or face check, and the special codes.
 */
public class GateTest extends ServiceTestBase {

    /**
     * A service behind the log-in gate shows a dialog whose button starts the entrance screen,
     * while the pension calculation opens at once.
     */
    @Test
    public void loggedOutOnlyOpenLevelZeroAndTheNewsTab() {
        Activity main = toHome();
        RecyclerView hot = hot(main);
        tap(hot, "个人参保信息查询");
        assertTrue(shows(dialog(), "使用此服务需要登录"));
        tap(dialog(), "进入登录");
        assertEquals(EntranceActivity.class.getName(), nextIntent().getComponent().getClassName());

        tap(hot, "养老金测算");
        JsonObject page = nextPage("养老金测算");
        assertEquals("1002", page.get("eventId").getAsString());
        // When no one is logged in, the token field is present in the query but empty.
        assertEquals("", page.get("token").getAsString());

        tap(hot, "政策资讯");
        // The news entry switches tabs in place rather than starting a screen, so the test waits
        // for the news fragment to show.
        waitUntil(() -> fragment(main, SINewsFragment.class).isVisible());
    }

    @Test
    public void registeredUserIsSentToRealNameAndRealPersonChecks() {
        Activity main = logIn(toHome(), "13800000083", "Test1234");
        RecyclerView hot = hot(main);
        tap(hot, "个人参保信息查询");
        assertTrue(shows(dialog(), "使用此服务需要实名认证"));
        tap(dialog(), "进入认证");
        JsonObject page = nextPage("实名认证");
        assertEquals("/sbkrz/toRealName.do", page.get("url").getAsString());
        assertEquals("510100", page.get("areaCode").getAsString());

        // For this account the e-card entry starts the card auth screen, not the signNo request
        // the real-person account sends.
        tap(hot, "电子社保卡");
        assertEquals(SICardAuthActivity.class.getName(), nextIntent().getComponent().getClassName());

        // find only matches shown views, so the last hot item is scrolled into view before it is
        // tapped.
        hot.scrollToPosition(hot.getAdapter().getItemCount() - 1);
        tap(hot, "乘车码");
        assertTrue(shows(dialog(), "使用此服务需要实人认证"));
        tap(dialog(), "进入认证");
        assertEquals("1", nextPage("实人认证").get("toSr").getAsString());

        // the backend's level check refuses level 3 with code "1"
        hot.scrollToPosition(0);
        // This entry is gated by a checkAuth request, whose event id is read back from ApiServer.
        tap(hot, "养老保险待遇资格认证");
        assertTrue(shows(dialog(), "使用此服务需要实人认证"));
        assertEquals("2001", ApiServer.lastCall("checkAuth").get("eventId").getAsString());
    }

    @Test
    public void realPersonPassesCardAndFaceChecksToTheService() {
        Activity main = logIn(toHome(), "13800000081", "Test1234");
        RecyclerView hot = hot(main);

        // level 3: no recent card check, so the card's face check runs first
        tap(hot, "养老保险待遇资格认证");
        // The face option on the dialog leads straight to the page and leaves a sensitiveCheck
        // request of type FACE for the area.
        press(dialog().findViewById(R.id.face_identify));
        JsonObject page = nextPage("养老保险待遇资格认证");
        assertEquals("/app/business/toEvent.do/2001", page.get("url").getAsString());
        assertEquals("510100", page.get("areaCode").getAsString());
        assertEquals(32, page.get("token").getAsString().length());
        assertEquals("FACE", ApiServer.lastCall("sensitiveCheck").get("authType").getAsString());
        assertEquals("510100", ApiServer.lastCall("sensitiveCheck").get("areaCode").getAsString());
        // now it opens at once
        tap(hot, "养老保险待遇资格认证");
        page = nextPage("养老保险待遇资格认证");
        assertEquals("2001", page.get("eventId").getAsString());
        assertEquals("510100", page.get("areaCode").getAsString());
        // so does the service event's "for oneself" from the hot business
        tap(fragment(main, HomeFragment.class).getView().findViewById(R.id.hot_business_view_pager), "养老保险待遇资格认证");
        tap(dialog(), "本人认证");
        assertEquals("2001", nextPage("养老保险待遇资格认证").get("eventId").getAsString());

        // the e-card and the ride code open in the card SDK
        JsonObject before = ApiServer.lastCall("signNo");
        tap(hot, "电子社保卡");
        before = nextCall("signNo", before);
        assertEquals("1", before.get("type").getAsString());
        hot.scrollToPosition(hot.getAdapter().getItemCount() - 1);
        tap(hot, "乘车码");
        assertEquals("4", nextCall("signNo", before).get("type").getAsString());

        // level 4 with the ZHY channel: a face check on the channel picker, then the page it names
        clickTab(main, 1);
        View business = fragment(main, BusinessFragment.class).getView();
        tap(business.findViewById(R.id.business_recyclerView), "养老保险关系转移");
        // The channel screen's public-security option starts one more screen, and only once that
        // is launched does the service page follow, with a success toast.
        Activity face = start(nextIntent());
        assertTrue(face instanceof ChooseCertificationChannelActivity);
        press(face.findViewById(R.id.iv_publicSecurityInfo));
        start(nextIntent());
        assertEquals("2002", nextPage("养老保险关系转移").get("eventId").getAsString());
        assertEquals("活体验证成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Waits for an adapter with exactly six items, so that taps never race the list's load.
     */
    private static RecyclerView hot(Activity main) {
        RecyclerView hot = fragment(main, HomeFragment.class).getView().findViewById(R.id.data_recycleView);
        waitUntil(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() == 6);
        return hot;
    }
}
