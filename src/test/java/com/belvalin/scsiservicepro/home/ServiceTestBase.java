package com.belvalin.scsiservicepro.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.belvalin.scsiservicepro.AppTestBase;
import com.belvalin.scsiservicepro.controller.web.CommonWebActivity;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.server.ApiServer;

/**
 * Taps on list rows as a finger does, reads the pages the app opens and the requests it sends.
 */
abstract class ServiceTestBase extends AppTestBase {

    private static long lastTap;

    /** MainActivity from the launcher, once it has chosen its area and told the home tab. */
    static Activity toHome() {
        JsonObject before = ApiServer.lastCall("HomeSpecial");
        Activity main = toMain();
        nextCall("HomeSpecial", before);
        return main;
    }

    /** The fragment of main of the given type, once it has its view. */
    static <T extends Fragment> T fragment(Activity main, Class<T> type) {
        waitUntil(() -> added(main, type) != null && added(main, type).getView() != null);
        return added(main, type);
    }

    private static <T extends Fragment> T added(Activity main, Class<T> type) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * Taps the row or button under root that shows text: the nearest view up from the text that
     * takes clicks, or the row of a list. Taps are a second apart, as the screens drop quicker
     * ones.
     */
    static void tap(View root, String text) {
        waitUntil(() -> find(root, text) != null);
        View view = find(root, text);
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        press(view);
    }

    /** Presses a button or a row of a list, a second after the last tap (screens drop quicker ones). */
    static void press(View button) {
        spaceTaps();
        if (!button.hasOnClickListeners() && button.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) button.getParent();
            int position = list.getPositionForView(button);
            list.performItemClick(button, position, list.getItemIdAtPosition(position));
        } else {
            button.performClick();
        }
    }

    private static void spaceTaps() {
        waitUntil(() -> true);
        long wait = lastTap + 1100 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        lastTap = System.currentTimeMillis();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a shown view under root shows text. */
    static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /** The next intent any screen started, not yet started in turn. */
    static Intent nextIntent() {
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The web page the app opened next, with the given title: the query it hands to the page
     * host, decrypted.
     */
    static JsonObject nextPage(String title) {
        Intent intent = nextIntent();
        assertEquals(CommonWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("title"));
        return ApiServer.pageParams(intent.getStringExtra("link"));
    }

    /** The dialog shown last, waited for. */
    static View dialog() {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Waits for a request of method sent after the one given (null: any), and returns it. */
    static JsonObject nextCall(String method, JsonObject before) {
        waitUntil(() -> ApiServer.lastCall(method) != null && ApiServer.lastCall(method) != before);
        return ApiServer.lastCall(method);
    }
}
