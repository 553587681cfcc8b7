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
import android.widget.ListView;
import android.widget.TextView;


import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;


import stub.server.ApiServer;

/**
 * Helpers for the account screens: the log-in host's shown fragment, input mistakes
 * that send nothing, the face check, the lock offer after a log-in.
 */
public abstract class AccountTestBase extends AppTestBase {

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

    /** Taps the row that shows text: the nearest view up from the text that handles clicks. */
    protected static void tap(View root, String text) {
        View view = findText(root, text);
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
        ListView list = find(picker.getWindow().getDecorView(), ListView.class);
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

}
