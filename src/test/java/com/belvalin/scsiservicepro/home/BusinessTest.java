/*
 * Drives the business tab through the ServiceTestBase helpers and checks what each tap leads to.
 * tap and press click as a finger would. nextPage and nextIntent read the screen the app started,
 * and ApiServer.lastCall and nextCall read the requests it sent. The first test logs in, waits for
 * every list of the tab to load, opens services and zones, and checks the query each page
 * receives. The second test walks the legal-person register and review flows, both of which pass
 * through the certification channel screen.
 */
package com.belvalin.scsiservicepro.home;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.controller.entrance.fragment.ChooseCertificationChannelActivity;
import com.belvalin.scsiservicepro.controller.home.LegalAduitActivity;
import com.belvalin.scsiservicepro.controller.home.LegalRegisterActivity;
import com.belvalin.scsiservicepro.controller.home.fragment.BusinessFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.ApiServer;

public class BusinessTest extends ServiceTestBase {

    @Test
    public void businessTabListsTheAreasServicesAndOpensThem() {
        // Logging in first is why the pages below carry a 32-character token, whereas GateTest
        // sees an empty token when logged out.
        Activity main = logIn(toHome(), "13800000082", "Test1234");
        clickTab(main, 1);
        View business = fragment(main, BusinessFragment.class).getView();
        View categories = business.findViewById(R.id.business_recyclerView);
        // Each list fills from its own request, so each is waited for before it is read: the
        // button grid until it has exactly two children, and the special tabs until there are six.
        waitUntil(() -> shows(categories, "参保证明打印"));
        assertTrue(shows(business.findViewById(R.id.tab_menu_layout), "法人服务"));
        View mine = business.findViewById(R.id.hot_service_grid);
        GridView buttons = business.findViewById(R.id.custom_grid);
        waitUntil(() -> shows(mine, "个人参保信息查询") && buttons.getChildCount() == 2);
        TabLayout specials = business.findViewById(R.id.category_custom_tab);
        waitUntil(() -> specials.getTabCount() == 6);

        tap(categories, "参保证明打印");
        // nextPage asserts that the started screen is CommonWebActivity with this title, and
        // returns the page's query as decrypted by ApiServer.pageParams.
        JsonObject page = nextPage("参保证明打印");
        assertEquals("3001", page.get("eventId").getAsString());
        assertEquals("510100", page.get("areaCode").getAsString());
        assertEquals(32, page.get("token").getAsString().length());
        tap(mine, "个人参保信息查询");
        assertEquals("1001", nextPage("个人参保信息查询").get("eventId").getAsString());
        press(buttons.getChildAt(0));
        assertEquals("app", nextPage("办事指南").get("from").getAsString());
        press(specials.getTabAt(1).getCustomView());
        assertEquals("app", nextPage("高校毕业生专区").get("from").getAsString());
        press(business.findViewById(R.id.update_custom));
        assertEquals("app", nextPage("我的服务").get("from").getAsString());

        // the service event offers to act for someone else
        tap(mine, "养老保险待遇资格认证");
        // Choosing to act for another person leads to the identity-entry page, whose query carries
        // the event code rather than an event id.
        tap(dialog(), "替他人认证");
        assertEquals("SBYLDYZGRZ", nextPage("他人身份信息输入").get("eventCode").getAsString());

        // the tab reloads each time it is shown
        JsonObject before = ApiServer.lastCall("businessDealt");
        // The last businessDealt request is kept before leaving the tab and coming back, and
        // nextCall compares by reference, so it passes only once a new request object is recorded,
        // even if that request is identical.
        clickTab(main, 0);
        clickTab(main, 1);
        nextCall("businessDealt", before);
    }

    @Test
    public void legalPersonRegistersCompanyAndReviewsTheApplication() {
        Activity main = toHome();
        clickTab(main, 1);
        View business = fragment(main, BusinessFragment.class).getView();
        tap(business.findViewById(R.id.business_recyclerView), "法人注册");
        Activity register = start(nextIntent());
        assertTrue(register instanceof LegalRegisterActivity);
        // This earlier request is kept so the test can later show that neither refused submit sent
        // a new legalInfoVerify request.
        JsonObject verified = ApiServer.lastCall("legalInfoVerify");
        fill(register, R.id.companyCertNo, "91510700MA00000002");
        fill(register, R.id.companyNo, "51070000002");
        fill(register, R.id.name, "周九");
        fill(register, R.id.certNo, "510107197602280014");
        fill(register, R.id.mobile, "13800000099");
        press(register.findViewById(R.id.btn_submit));
        assertEquals("企业名称不能为空！", ShadowToast.getTextOfLatestToast());
        fill(register, R.id.companyName, "绵阳示例制造有限公司");
        // After this click the submit is refused with the privacy-policy toast, and a second click
        // lets the next submit through.
        register.findViewById(R.id.privacy_box).performClick();
        press(register.findViewById(R.id.btn_submit));
        assertEquals("请先阅读用户隐私权政策", ShadowToast.getTextOfLatestToast());
        assertEquals(verified, ApiServer.lastCall("legalInfoVerify"));

        register.findViewById(R.id.privacy_box).performClick();
        press(register.findViewById(R.id.btn_submit));
        // A valid submit starts the channel screen. Its card-info option lets registration finish:
        // the register screen closes with a toast, and legalRegister is sent with the entered id
        // number.
        Activity face = start(nextIntent());
        assertTrue(face instanceof ChooseCertificationChannelActivity);
        press(face.findViewById(R.id.iv_cardInfo));
        waitUntil(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals("510107197602280014", ApiServer.lastCall("legalRegister").get("certNo").getAsString());

        tap(business.findViewById(R.id.business_recyclerView), "法人审核");
        Activity audit = start(nextIntent());
        assertTrue(audit instanceof LegalAduitActivity);
        // The review looks the application up by name, id number and phone, then needs the
        // public-security option on the channel screen, and the screen that option starts must be
        // launched too.
        fill(audit, R.id.query_name, "周九");
        fill(audit, R.id.query_certNo, "510107197602280014");
        fill(audit, R.id.query_mobile, "13800000099");
        press(audit.findViewById(R.id.btn_submit));
        face = start(nextIntent());
        press(face.findViewById(R.id.iv_publicSecurityInfo));
        start(nextIntent());
        waitUntil(() -> shows(audit.findViewById(R.id.legal_info), "绵阳示例制造有限公司"));
        pass(audit);

        // logged in, the review opens with the face check and finds the user's own application
        logIn(main, "13800000008", "Test1234");
        clickTab(main, 1);
        tap(fragment(main, BusinessFragment.class).getView().findViewById(R.id.business_recyclerView), "法人审核");
        // Robolectric only records started intents, so the review screen and the channel screen it
        // starts by itself are each launched with start.
        Activity own = start(nextIntent());
        face = start(nextIntent());
        press(face.findViewById(R.id.iv_publicSecurityInfo));
        start(nextIntent());
        waitUntil(() -> shows(own.findViewById(R.id.legal_info), "成都示例商贸有限公司"));
        // back in front once the face screen closes, it asks for no second face check
        getInstrumentation().callActivityOnPause(own);
        getInstrumentation().callActivityOnResume(own);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        pass(own);
    }

    /** Gives the shown application the verdict 通过 and submits it. */
    private static void pass(Activity audit) {
        // The verdict picker is one dialog, so its option and its confirm are tapped on the same
        // view, and then the submit is awaited until the screen finishes with the success toast.
        press(audit.findViewById(R.id.isAgree));
        View picker = dialog();
        tap(picker, "通过");
        tap(picker, "确定");
        press(audit.findViewById(R.id.btn_submit_audit));
        waitUntil(audit::isFinishing);
        assertEquals("审核成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Sets the text directly without a tap, so this call is not spaced like press; the view with
     * this id must be an EditText.
     */
    private static void fill(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
