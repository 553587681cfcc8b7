/*
 * Each test drives the entrance log-in view or the main screen, then checks the outcome through
 * toasts, dialogs and LocalData's log-in state and stored user. Input rules are checked in order
 * on one form, so each refusal appears only once the earlier fields pass. The stored name is read
 * back through CommonTool.decodeToString.
 */
package com.belvalin.scsiservicepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.baseframework.base.pojo.UserBean;
import com.belvalin.scsiservicepro.common.utils.CommonTool;
import com.belvalin.scsiservicepro.controller.entrance.EntranceActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Log in with a password, with Alipay, and an expired log-in; the log-in rules. */
public class LoginTest extends AccountTestBase {

    /**
     * Context passed to LocalData; it is taken when JUnit creates the instance for each test.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void logInByPhoneThenAnotherUserByIdNumberOnANewDevice() throws Exception {
        logIn(toMain(), "13800000001", "Test1234");
        assertTrue(LocalData.getLoginState(app));
        assertEquals("张三", CommonTool.decodeToString(LocalData.getUser(app).getName()));

        // The second log-in runs as if on another device, so the reply says the first device has
        // been unbound.
        newProcess();
        logIn(toMain(), "510300198805121233", "Test1234");
        toast("您的账号已在新设备登录，原设备已解除绑定");
        assertEquals("王五", CommonTool.decodeToString(LocalData.getUser(app).getName()));
        assertEquals("510300", LocalData.getUser(app).getAab301());
    }

    @Test
    public void alipayLogInIsRefusedAndTheScreenStays() {
        Activity entrance = entrance();
        settle();
        // The request count is taken after the screen settles, so only requests caused by the
        // Alipay tap could change it.
        int before = sent();
        click(shown(entrance).findViewById(R.id.ali_login));
        settle();
        assertEquals("requests sent", before, sent());
        assertFalse(entrance.isFinishing());
        assertFalse(LocalData.getLoginState(app));
    }

    @Test
    public void expiredLogInLogsOutOnceAndOpensTheLogInScreen() {
        Activity main = toMain();
        logIn(main, "13800000001", "Test1234");
        UserBean user = LocalData.getUser(app);
        // Replacing the stored token makes the next requests fail as an expired log-in.
        user.setToken("0123456789abcdef0123456789abcdef");
        LocalData.setUser(app, user);

        clickTab(main, 3);
        waitUntil(() -> !LocalData.getLoginState(app));
        settle();
        int logIns = 0;
        // Several requests may fail at once, yet among all screens started from main, the log-in
        // screen must be opened just once.
        for (Intent intent; (intent = shadowOf(main).getNextStartedActivity()) != null; ) {
            logIns += EntranceActivity.class.getName().equals(intent.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals(1, logIns);
    }

    @Test
    public void logInChecksItsInputBeforeSending() {
        View login = shown(entrance());
        View button = login.findViewById(R.id.verifyLogin);
        CheckBox privacy = login.findViewById(R.id.privacy_box);
        type(login, R.id.loginPhone, "13800000001");
        type(login, R.id.loginPassword, "Test1234");
        // Phone and password are valid, so the unticked box is the only reason for this refusal.
        privacy.setChecked(false);
        refused(button, "请先阅读用户隐私权政策");
        privacy.setChecked(true);
        // Ten digits is neither a phone number nor an ID number.
        type(login, R.id.loginPhone, "1380000000");
        refused(button, "请输入有效的手机号码或身份证");
        type(login, R.id.loginPhone, "510104199003074519");
        refused(button, "身份证号码输入有误，请重新输入");
        // A lowercase x as the last character passes the ID check, so the empty password is what
        // gets refused next.
        type(login, R.id.loginPhone, "51070019911212012x");
        type(login, R.id.loginPassword, "");
        refused(button, "请输入登录密码");
        // Too short, no digit, and a non-alphanumeric character each break the 8-16
        // letters-and-digits rule.
        for (String password : new String[]{"Test123", "TestTest", "Test1234测试"}) {
            type(login, R.id.loginPassword, password);
            refused(button, "请输入8-16位字母大小写和数字组成密码");
        }

        // The code log-in layout checks the phone format first, then asks for an ID number.
        click(login.findViewById(R.id.layout_verify_login));
        type(login, R.id.et_phone, "1380000001");
        refused(button, "请输入正确格式的手机号码");
        type(login, R.id.et_phone, "13800000019");
        refused(button, "请输入身份证号码");
    }

    @Test
    public void logInReplyCodes() {
        Activity main = toMain();
        Activity entrance = next(clickTab(main, 3));
        View login = shown(entrance);
        type(login, R.id.loginPhone, "13800000012");
        // Test1235 is one character off this account's password, Test1234.
        type(login, R.id.loginPassword, "Test1235");
        click(login.findViewById(R.id.verifyLogin));
        toast("用户名或密码错误");
        assertFalse(LocalData.getLoginState(app));

        type(login, R.id.loginPassword, "Test1234");
        click(login.findViewById(R.id.verifyLogin));
        // The right password still raises a warning that it will soon expire; confirming it lets
        // the log-in finish.
        clickText(dialogWith("您的密码即将过期，请及时修改密码"), "确定");
        declineLock(entrance);
        assertEquals("赵六", CommonTool.decodeToString(LocalData.getUser(app).getName()));
    }
}
