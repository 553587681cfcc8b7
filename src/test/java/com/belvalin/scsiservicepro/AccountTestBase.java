package com.belvalin.scsiservicepro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.baseframework.base.network.retrofit.manage.RxBus;
import com.belvalin.baseframework.base.utils.AppManager;
import com.belvalin.scsiservicepro.common.data.history.LocalAreaUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import io.reactivex.subjects.PublishSubject;

import stub.server.ApiServer;

/**
 * Helpers for the account screens (issue 7): the log-in host's shown fragment, input mistakes
 * that send nothing, the face check, the lock offer after a log-in.
 */
public abstract class AccountTestBase extends AppTestBase {

    /**
     * A new process, before and after each test: no screens, logged out, the fields that screens
     * hand the face check empty, and event buses that no screen of an earlier test listens to.
     */
    @Before
    @After
    public void newProcess() throws ReflectiveOperationException {
        while (AppManager.getInstance().getCurrActivity() != null) {
            AppManager.getInstance().finishCurrActivity();
        }
        LocalData.clearAll(RuntimeEnvironment.getApplication());
        LocalAreaUtils.clearLocalArea(RuntimeEnvironment.getApplication());
        MyApplication.areaEntity = null;
        MemeryCatch.isSendUserInfo = "";
        MemeryCatch.isOthers = "";
        MemeryCatch.idcard = "";
        MemeryCatch.userName = "";
        MemeryCatch.phone = "";
        MemeryCatch.isChangeInfo = false;
        Field bus = RxBus.class.getDeclaredField("bus");
        bus.setAccessible(true);
        bus.set(RxBus.getDefault(), PublishSubject.create().toSerialized());
        Field events = EventBus.class.getDeclaredField("defaultInstance");
        events.setAccessible(true);
        events.set(null, null);
    }

    /** From the launcher to the log-in screen, opened from the mine tab. */
    static Activity entrance() {
        return next(clickTab(toMain(), 3));
    }

    /** The view of the fragment that a host screen (log-in, main) shows. */
    static View shown(Activity entrance) {
        waitUntil(() -> true);
        for (Fragment fragment : ((FragmentActivity) entrance).getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no fragment shown");
    }

    /** Clicks the view, then runs the main looper (ButterKnife takes one click per frame). */
    static void click(View view) {
        view.performClick();
        waitUntil(() -> true);
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    /** Waits until a toast shows text. */
    static void toast(String text) {
        waitUntil(() -> ShadowToast.showedToast(text));
    }

    /** Requests sent so far: the client logs each one. */
    static int sent() {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LoggerInterceptor")) {
            count += item.msg.startsWith("POST ") ? 1 : 0;
        }
        return count;
    }

    /** Runs the main looper until every request sent has its answer and none started for a moment. */
    static void settle() {
        int[] last = {-1};
        long[] since = {0};
        waitUntil(() -> {
            int logged = ShadowLog.getLogsForTag("LoggerInterceptor").size();
            if (logged != last[0]) {
                last[0] = logged;
                since[0] = System.currentTimeMillis();
            }
            return 2 * sent() == logged && System.currentTimeMillis() - since[0] > 200;
        });
    }

    /** Clicks a view that checks the input: its toast shows and nothing is sent. */
    static void refused(View button, String toast) {
        settle();
        int before = sent();
        ShadowToast.reset();
        click(button);
        toast(toast);
        settle();
        assertEquals("requests sent", before, sent());
    }

    /** Runs the main looper the given seconds ahead (screens that wait a moment). */
    static void later(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static String smsCode(String phone) {
        waitUntil(() -> ApiServer.lastSmsCode(phone) != null);
        return ApiServer.lastSmsCode(phone);
    }

    /**
     * Passes the face check on the channel picker that from opened: channel 1 (ICBC) opens its
     * camera screen, channel 2 (AEye) captures in place; both stand-ins hand a frame on.
     */
    static void faceCheck(Activity from, int channel) {
        Activity choose = next(from);
        waitUntil(() -> ((TextView) choose.findViewById(R.id.tv_icbc)).length() > 0);
        click(choose.findViewById(channel));
        if (channel == R.id.iv_publicSecurityInfo) {
            next(choose);
        }
        waitUntil(choose::isFinishing);
    }

    /** The dialog on top, once one shows text. */
    static View dialogWith(String text) {
        waitUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && contains(dialog.getWindow().getDecorView(), text);
        });
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Declines the lock offered after a log-in; the log-in screen closes. */
    static void declineLock(Activity screen) {
        clickText(dialogWith("暂不开启"), "暂不开启");
        waitUntil(screen::isFinishing);
    }

    /** Whether view or a view under it shows text. */
    static boolean contains(View view, String text) {
        return withText(view, text) != null;
    }

    /** Taps the row that shows text: the nearest view up from the text that handles clicks. */
    static void tap(View root, String text) {
        View view = withText(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Picks the item text on the options picker that the view opens, once its items have loaded. */
    static void pick(View opener, String text) {
        settle();
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(opener);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = LaunchTest.find(picker.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getCount(); i++) {
            if (text.equals(String.valueOf(list.getItemAtPosition(i)))) {
                list.setItemChecked(i, true);
            }
        }
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Picks the city on the area list; the list posts it and closes. */
    static void pickArea(Activity areas, String city) {
        ListView list = areas.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (contains(row, city)) {
                tap(row, city);
                waitUntil(areas::isFinishing);
                return;
            }
        }
        throw new AssertionError("no area " + city);
    }

    /** Logs in on the log-in screen opened from main's mine tab and declines the lock offer. */
    static void logInAs(Activity main, String logname, String password) {
        Activity entrance = next(clickTab(main, 3));
        View login = shown(entrance);
        type(login, R.id.loginPhone, logname);
        type(login, R.id.loginPassword, password);
        click(login.findViewById(R.id.verifyLogin));
        declineLock(entrance);
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
