/*
 * Covers the gesture and fingerprint locks reached from the security settings. Each is turned on
 * after a password check, asked for when the app is launched again, and changed or turned off. The
 * tests also cover what is offered when the device has no sensor. They steer FingerprintIdentify
 * through its static flags hasSensor and scanMatches. draw turns points 0–8 into touch events on
 * the pattern pad that pad locates, and hint reads the text beside it. toSecurity and
 * confirmPassword are navigation steps built on SettingsTest's toSettings and row.
 */
package com.belvalin.scsiservicepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.scsiservicepro.common.funs.fingerprint.FingerprintManager;
import com.belvalin.scsiservicepro.common.funs.gesture.GestureUnlockActivity;
import com.belvalin.scsiservicepro.common.funs.gesture.GestureUtils;
import com.belvalin.scsiservicepro.controller.mine.FingerprintCheckActivity;
import com.belvalin.scsiservicepro.controller.mine.FingerprintMainActivity;
import com.belvalin.scsiservicepro.controller.mine.GestureMainActivity;
import com.belvalin.scsiservicepro.controller.mine.PasswordConfirmActivity;
import com.dds.fingerprintidentify.FingerprintIdentify;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class SecurityTest extends AppTestBase {

    @After
    public void sensorBack() {
        // These static flags outlive a test, so resetting both keeps a changed sensor from leaking
        // into the next test.
        FingerprintIdentify.hasSensor = true;
        FingerprintIdentify.scanMatches = true;
    }

    @Test
    public void gestureLockIsSetAfterThePasswordAskedAtTheNextStartChangedAndTurnedOff() {
        Activity security = toSecurity(logIn(toMain(), "13800000001", "Test1234"));
        clickText(security.getWindow().getDecorView(), "手势密码");
        Activity gestureMain = next(security);
        assertTrue(gestureMain instanceof GestureMainActivity);

        SettingsTest.row(gestureMain, "手势密码").findViewById(R.id.layout_check).performClick();
        Activity confirm = confirmPassword(gestureMain);
        // After the password screen finishes, control returns to gestureMain, which then opens the
        // screen that creates the pattern.
        returnTo(gestureMain, confirm);
        Activity create = next(gestureMain);
        // Three points are below the four-point minimum and are rejected with a hint.
        draw(create, 0, 1, 2);
        assertEquals("至少连接4个点，请重新绘制", hint(create));
        draw(create, 0, 1, 2, 5);
        // The second drawing (5 points) differs from the first (4 points), so both are dropped.
        // The pair drawn next matches, which saves the pattern and finishes the screen.
        draw(create, 0, 1, 2, 5, 8);
        assertEquals("两次绘制不一致，请重新绘制", hint(create));
        draw(create, 0, 1, 2, 5);
        draw(create, 0, 1, 2, 5);
        assertTrue(create.isFinishing());
        assertTrue(GestureUtils.isGestureOpen(gestureMain));
        // With the gesture on, the menu shows 4 rows; after turning it off it shows 1.
        assertEquals(4, ((ViewGroup) gestureMain.findViewById(R.id.setting_menu)).getChildCount());

        clickText(gestureMain.getWindow().getDecorView(), "修改手势密码");
        Activity modify = next(gestureMain);
        // Changing asks for the current pattern first. A wrong one is rejected, then the right one
        // is accepted, then the new pattern 6-4-2-5 is drawn twice.
        draw(modify, 0, 1, 2, 5, 8);
        assertEquals("手势密码错误，请重新绘制", hint(modify));
        draw(modify, 0, 1, 2, 5);
        draw(modify, 6, 4, 2, 5);
        draw(modify, 6, 4, 2, 5);
        assertEquals("6425", GestureUtils.getGesturePass(modify));
        String stored = modify.getSharedPreferences("gesture_" + LocalData.getUser(modify).getUserId(), 0).getString("gesture_pass", "");
        // The stored value lives in a per-user file "gesture_" + user id. It is longer than 100
        // characters, so it is not the 4 plain digits that getGesturePass returns.
        assertTrue(stored.length() > 100);

        // A new launch with the gesture on sends the welcome screen to GestureUnlockActivity. Only
        // the correct pattern lets it go on to AdvertiseActivity.
        Activity welcome = launch();
        Activity check = next(welcome);
        assertTrue(check instanceof GestureUnlockActivity);
        draw(check, 0, 1, 2, 5);
        assertEquals("手势密码错误，请重新绘制", hint(check));
        draw(check, 6, 4, 2, 5);
        returnTo(welcome, check);
        assertEquals("com.belvalin.scsiservicepro.controller.entrance.AdvertiseActivity",
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

        SettingsTest.row(gestureMain, "手势密码").findViewById(R.id.layout_check).performClick();
        // Turning the gesture off needs only the dialog's confirm, not the password. It clears
        // both the flag and the pattern.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("0", GestureUtils.getGestureFlag(gestureMain));
        assertEquals("", GestureUtils.getGesturePass(gestureMain));
        assertEquals(1, ((ViewGroup) gestureMain.findViewById(R.id.setting_menu)).getChildCount());
    }

    @Test
    public void fingerprintLockIsTurnedOnAfterThePasswordAskedAtTheNextStartAndTurnedOff() {
        Activity security = toSecurity(logIn(toMain(), "13800000001", "Test1234"));
        clickText(security.getWindow().getDecorView(), "指纹密码");
        Activity fingerprint = next(security);
        assertTrue(fingerprint instanceof FingerprintMainActivity);
        fingerprint.findViewById(R.id.finger_change_btn).performClick();
        returnTo(fingerprint, confirmPassword(fingerprint));
        Activity enrol = next(fingerprint);
        assertTrue(enrol instanceof FingerprintCheckActivity);
        // With scanMatches true, the enrol screen finishes within 2 seconds and the fingerprint
        // state becomes "1".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(enrol.isFinishing());
        assertEquals("1", FingerprintManager.getFingerprintState(fingerprint));
        returnTo(fingerprint, enrol);

        // the first scan fails, however soon after the screen opens it runs
        FingerprintIdentify.scanMatches = false;
        Activity welcome = launch();
        Activity check = next(welcome);
        assertTrue(check.getClass().getName(), check instanceof FingerprintCheckActivity);
        assertTrue(contains(check.getWindow().getDecorView(), "欢迎回来"));
        // After 2 seconds the failed scan's tip is shown. Setting scanMatches back to true and
        // idling 1 more second lets the next scan pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("指纹验证失败", ((TextView) check.findViewById(R.id.fingerprint_check_tip)).getText().toString());
        FingerprintIdentify.scanMatches = true;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        returnTo(welcome, check);
        assertEquals("com.belvalin.scsiservicepro.controller.entrance.AdvertiseActivity",
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

        SystemClock.sleep(1001);
        fingerprint.findViewById(R.id.finger_change_btn).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("指纹登录已关闭", ShadowToast.getTextOfLatestToast());
        assertEquals("0", FingerprintManager.getFingerprintState(fingerprint));
    }

    @Test
    public void withoutASensorTheFingerprintLockIsNotOffered() {
        // Without a sensor the security menu is built with a single row.
        FingerprintIdentify.hasSensor = false;
        Activity setting = SettingsTest.toSettings(logIn(toMain(), "13800000001", "Test1234"));
        clickText(setting.getWindow().getDecorView(), "安全设置");
        Activity security = next(setting);
        assertEquals(1, ((ViewGroup) security.findViewById(R.id.setting_menu)).getChildCount());

        FingerprintIdentify.hasSensor = true;
        clickText(setting.getWindow().getDecorView(), "安全设置");
        Activity withSensor = next(setting);
        clickText(withSensor.getWindow().getDecorView(), "指纹密码");
        // The sensor is removed after the security screen was built with the fingerprint row but
        // before the fingerprint screen opens. Its button then only toasts that the feature is
        // unavailable.
        FingerprintIdentify.hasSensor = false;
        Activity fingerprint = next(withSensor);
        fingerprint.findViewById(R.id.finger_change_btn).performClick();
        assertEquals("指纹功能不可用", ShadowToast.getTextOfLatestToast());
    }

    /** From main to the security settings screen. */
    static Activity toSecurity(Activity main) {
        Activity setting = SettingsTest.toSettings(main);
        clickText(setting.getWindow().getDecorView(), "安全设置");
        return next(setting);
    }

    /** On the password check that from opened: an empty password first, then the right one. */
    static Activity confirmPassword(Activity from) {
        // Clicking with an empty field must toast the prompt. Idling then runs pending main-looper
        // work before the right password is typed.
        Activity confirm = next(from);
        assertTrue(confirm instanceof PasswordConfirmActivity);
        confirm.findViewById(R.id.btn_auth).performClick();
        assertEquals("请输入登录密码", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) confirm.findViewById(R.id.edit_pass)).setText("Test1234");
        confirm.findViewById(R.id.btn_auth).performClick();
        waitUntil(confirm::isFinishing);
        return confirm;
    }

    /** The hint above the pattern pad. */
    static String hint(Activity gesture) {
        // The hint is the second child of the pad's parent.
        return ((TextView) ((ViewGroup) pad(gesture).getParent()).getChildAt(1)).getText().toString();
    }

    static View pad(Activity gesture) {
        // The pad is found by position: child 2 of the first child of android.R.id.content.
        ViewGroup layout = (ViewGroup) ((ViewGroup) gesture.findViewById(android.R.id.content)).getChildAt(0);
        return layout.getChildAt(2);
    }

    /** Draws a pattern through the given points (0–8, row by row) on the gesture screen. */
    static void draw(Activity gesture, int... points) {
        View pad = pad(gesture);
        // Each cell is a third of the pad width, and point p sits at the centre of column p % 3,
        // row p / 3. For a 900-pixel pad, cell = 300 and point 5 is at x = 750, y = 450. Rows also
        // use the width, so the pad is taken as square.
        float cell = pad.getWidth() / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            float x = cell * (points[i] % 3) + cell / 2;
            float y = cell * (points[i] / 3) + cell / 2;
            // The first point is a DOWN and later points are MOVEs; an UP follows the last point,
            // so one point gives DOWN then UP. Idling afterwards runs work posted by the pad.
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == points.length - 1) {
                pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
