/*
 * Checks the push state across a user's session. Log-in sets the push alias to the user's id and
 * turns push on. The settings notification switch turns push off and back on, setting the alias
 * again. Log-out turns push off. The state is read directly from the push preferences file rather
 * than through the app. A second test sends an Alipay return link through the manifest's link
 * resolution while a web page is open, and waits for the result toast.
 */
package com.belvalin.scsiservicepro.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.controller.entrance.WelcomeActivity;
import com.belvalin.scsiservicepro.service.UserService;
import com.engagelab.privates.common.component.MTCommonReceiver;
import com.engagelab.privates.push.api.CustomMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Push on the push stand-in: the user set at log-in, stopped by the setting and at log-out; the Alipay return link. */
public class PushTest extends WebTestBase {

    /** What the push service holds for this device. */
    private static SharedPreferences push() {
        // The preferences file the push service keeps for this device; the alias and push_on keys
        // are read below.
        return RuntimeEnvironment.getApplication().getSharedPreferences("mt_push_privates", Application.MODE_PRIVATE);
    }

    /** Taps the switch of the settings' "通知提醒" row. */
    private static void switchNotifications(Activity settings) {
        ViewGroup menu = settings.findViewById(R.id.setting_menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            // Rows are matched by their text, so the row's position in the menu does not matter,
            // and the switch of every matching row is tapped.
            if (findText(menu.getChildAt(i), "通知提醒") != null) {
                menu.getChildAt(i).findViewById(R.id.layout_check).performClick();
            }
        }
    }

    @Test
    public void logInSetsThePushUserTheSettingAndLogOutStopIt() {
        Application app = RuntimeEnvironment.getApplication();
        Activity main = logIn(toMain(), "13800000001", "Test1234");
        assertEquals(LocalData.getUser(main).getUserId(), push().getString("alias", null));
        assertTrue(push().getBoolean("push_on", false));

        // The service started at log-in is taken from the queue, checked to resolve to
        // UserService, and then run by hand, because Robolectric only records started services.
        Intent connection = shadowOf(app).getNextStartedService();
        assertEquals(UserService.class.getName(), app.getPackageManager().resolveService(connection, 0).serviceInfo.name);
        Robolectric.buildService(UserService.class, connection).create().startCommand(0, 1);
        // Delivers an empty custom message to the receiver, then idles the main looper so the
        // handling it posts runs before the checks.
        MTCommonReceiver.deliver(app, "onCustomMessage", new CustomMessage());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(app.getSharedPreferences("mt_core_privates", Application.MODE_PRIVATE).getString("registration_id", null));
        // Exactly one log line may be written under the tag "33".
        assertEquals(1, ShadowLog.getLogsForTag("33").size());

        clickTab(main, 3);
        waitUntil(() -> main.findViewById(R.id.layout_setting) != null);
        main.findViewById(R.id.layout_setting).performClick();
        Activity settings = next(main);
        switchNotifications(settings);
        // Switching off clears push_on and stores "2" as the user's notification flag.
        assertFalse(push().getBoolean("push_on", true));
        assertEquals("2", LocalData.getUser(settings).getIsNotific());
        // The alias is removed before switching back on, so the assertion proves the switch sets
        // the alias again rather than leaving the old value in place.
        push().edit().remove("alias").apply();
        switchNotifications(settings);
        assertTrue(push().getBoolean("push_on", false));
        assertEquals(LocalData.getUser(main).getUserId(), push().getString("alias", null));

        // Log-out goes through a confirm dialog, and push is turned off afterwards, so the test
        // waits for push_on to become false.
        findText(settings.findViewById(android.R.id.content), "退出登录").performClick();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitUntil(() -> !push().getBoolean("push_on", true));
        assertFalse(LocalData.getLoginState(settings));
    }

    @Test
    public void alipayReturnLinkWhileAPageIsOpenAsksForTheResult() {
        // A web page is opened first, because the link must arrive while a page is open.
        searchPage(toMain());
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("openscggfwApp://alipay/result/A1001"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // The link is resolved through the manifest to show that WelcomeActivity receives it, and
        // it is then started with that component set.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(WelcomeActivity.class.getName(), target.activityInfo.name);
        start(link.setClassName(target.activityInfo.packageName, target.activityInfo.name));
        // The result query finds no Alipay result, and the screen reports this with the expected
        // toast.
        waitUntil(() -> "未查询到支付宝认证结果".equals(ShadowToast.getTextOfLatestToast()));
    }
}
