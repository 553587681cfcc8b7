package com.belvalin.scsiservicepro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * Starts the app in its host from the launcher, against the backend stand-in, and prints each
 * screen it reaches by itself (README: "Start the app"). Not one of the tests: surefire runs it
 * only when named.
 */
public class StartApp extends AppTestBase {

    @Test
    public void run() throws Exception {
        Activity screen = launch();
        while (true) {
            long end = System.currentTimeMillis() + 8000;
            while (shadowOf(screen).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
                waitUntil(() -> true);
                Thread.sleep(100);
            }
            StringBuilder text = new StringBuilder();
            collect(screen.getWindow().getDecorView(), text);
            System.out.println("== " + screen.getClass().getSimpleName() + ":" + text);
            if (shadowOf(screen).peekNextStartedActivity() == null) {
                return;
            }
            screen = start(shadowOf(screen).getNextStartedActivity());
        }
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
