/*
 * Exercises the settings screen reached from main's mine tab. Each listed entry opens a page whose
 * title extra is checked. The notification row toggles both the user's flag and the push
 * preferences, and clearing the cache empties the cache directory. Logout and account closing both
 * clear the stored login and start an intent that the test hands to MainActivity. The static
 * helpers toSettings and row are also used by SecurityTest.
 */
package com.belvalin.scsiservicepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.baseframework.base.utils.CacheUtil;
import com.belvalin.scsiservicepro.controller.entrance.EntranceActivity;
import com.belvalin.scsiservicepro.controller.home.MainActivity;
import com.belvalin.scsiservicepro.controller.mine.UserSettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import androidx.test.platform.app.InstrumentationRegistry;

public class SettingsTest extends AppTestBase {

    @Test
    public void settingsOpenTheirPagesSwitchNotificationsAndClearTheCache() throws Exception {
        Activity setting = toSettings(logIn(toMain(), "13800000001", "Test1234"));
        // Pairs of row label and expected page title; the privacy entry's title differs from its
        // label.
        String[][] pages = {{"修改密码", "修改密码"}, {"修改手机号", "修改手机号"}, {"意见反馈", "意见反馈"},
                {"隐私权政策", "用户隐私权政策"}, {"分享", "分享"}, {"关于", "关于"}};
        for (String[] page : pages) {
            clickText(setting.getWindow().getDecorView(), page[0]);
            Intent web = shadowOf(setting).getNextStartedActivity();
            assertEquals(page[1], web.getStringExtra("title"));
        }

        SharedPreferences push = setting.getSharedPreferences("mt_push_privates", 0);
        View notify = row(setting, "通知提醒").findViewById(R.id.layout_check);
        // The first click turns notifications off (user flag "2", push_on false). The second turns
        // them back on (flag "1", push_on true) and sets the push alias to the user id.
        notify.performClick();
        assertEquals("2", LocalData.getUser(setting).getIsNotific());
        assertFalse(push.getBoolean("push_on", true));
        notify.performClick();
        assertEquals("1", LocalData.getUser(setting).getIsNotific());
        assertTrue(push.getBoolean("push_on", false));
        assertEquals(LocalData.getUser(setting).getUserId(), push.getString("alias", ""));

        // 4096 zero bytes written to the cache directory read as 4096 / 1024 = 4.00KB; after
        // clearing the size reads "0K".
        Files.write(new File(setting.getCacheDir(), "page.html").toPath(), new byte[4096]);
        assertEquals("4.00KB", CacheUtil.getTotalCacheSize(setting));
        clickText(setting.getWindow().getDecorView(), "清除缓存");
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0K", CacheUtil.getTotalCacheSize(setting));
    }

    @Test
    public void logOutClearsTheStoredLoginAndReturnsToTheHomeTabAndTheLogInScreen() {
        Activity main = logIn(toMain(), "13800000001", "Test1234");
        Activity setting = toSettings(main);
        clickText(setting.getWindow().getDecorView(), "退出登录");
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitUntil(() -> "退出成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LocalData.getLoginState(setting));
        assertEquals("", LocalData.getUserToken(setting));

        Intent quit = shadowOf(setting).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), quit.getComponent().getClassName());
        // Robolectric records the started intent without delivering it, so the test passes it to
        // the existing main itself. Main then switches its tab and opens the entrance screen.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, quit);
        assertEquals(11000, ((RadioGroup) main.findViewById(R.id.main_tab_menu)).getCheckedRadioButtonId());
        assertTrue(next(main) instanceof EntranceActivity);
    }

    @Test
    public void closingTheAccountRemovesItOnTheServerAndLogsOut() {
        Activity main = logIn(toMain(), "13800000009", "Test1234");
        Activity setting = toSettings(main);
        clickText(setting.getWindow().getDecorView(), "注销账户");
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitUntil(() -> "注销成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LocalData.getLoginState(setting));

        Intent quit = shadowOf(setting).getNextStartedActivity();
        // Closing the account starts an intent with action_quit. A later login with the same phone
        // and password is refused, so the account is gone on the server.
        assertEquals("action_quit", quit.getAction());
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, quit);
        Activity entrance = next(main);
        ((EditText) entrance.findViewById(R.id.loginPhone)).setText("13800000009");
        ((EditText) entrance.findViewById(R.id.loginPassword)).setText("Test1234");
        entrance.findViewById(R.id.verifyLogin).performClick();
        waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** From main's mine tab to the settings screen. */
    static Activity toSettings(Activity main) {
        // Index 3 opens the mine tab. The settings entry may appear only after the tab is built,
        // hence the wait.
        clickTab(main, 3);
        waitUntil(() -> main.findViewById(R.id.layout_setting) != null);
        main.findViewById(R.id.layout_setting).performClick();
        Activity setting = next(main);
        assertTrue(setting instanceof UserSettingActivity);
        return setting;
    }

    /** The row of the settings list that shows text. */
    static View row(Activity activity, String text) {
        // Returns the first row whose view tree shows the text; a missing row fails with an
        // AssertionError naming that text.
        ViewGroup rows = activity.findViewById(R.id.setting_menu);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (contains(rows.getChildAt(i), text)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}
