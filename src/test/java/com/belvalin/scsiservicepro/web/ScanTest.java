/*
 * Exercises the home tab's scan entry. The scanned code is put into the scanner's intent, the
 * scanner hands it to the confirm screen, and tapping confirm either reports success or refuses.
 * The first test also walks through the camera permission prompt and shows that a code confirmed
 * once is refused when scanned again. The second test runs a local HTTP server as the host named
 * by a web log-in code and inspects the form posted to it.
 */
package com.belvalin.scsiservicepro.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.controller.home.ScanResultConfirmActivity;
import com.sun.net.httpserver.HttpServer;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/** The home tab's scan: the scanner stand-in reads a code, the confirm screen acts on it. */
public class ScanTest extends WebTestBase {

    /**
     * These permissions are granted and reported in this order, and the camera permission is the
     * third one, at index 2.
     */
    private static final String[] CAMERA = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /** Taps scan on the home tab and holds code before the camera; returns the confirm screen. */
    private static Activity scan(Activity main, String code) throws InterruptedException {
        // Waits just over a second before every tap on the scan entry; one test taps it several
        // times in a row.
        Thread.sleep(1100);
        main.findViewById(R.id.linear_sys).performClick();
        // As in the page tests, the code travels as RESULT_STRING in the intent that starts the
        // scanner.
        Activity capture = start(shadowOf(main).getNextStartedActivity().putExtra(CodeUtils.RESULT_STRING, code));
        Activity confirm = next(capture);
        assertTrue(confirm instanceof ScanResultConfirmActivity);
        return confirm;
    }

    @Test
    public void socialSecurityCodesAreConfirmedAndOtherCodesRefused() throws Exception {
        Activity main = logIn(toMain(), "13800000001", "Test1234");
        clickTab(main, 0);
        // The first tap shows a permission dialog, and tapping its authorise button requests the
        // three permissions.
        main.findViewById(R.id.linear_sys).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "授权");
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[2]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        // Request code 909 with all three permissions granted plays the user's answer, after which
        // the scanner intent is queued.
        main.onRequestPermissionsResult(909, CAMERA, granted);
        Activity capture = start(shadowOf(main).getNextStartedActivity()
                .putExtra(CodeUtils.RESULT_STRING, "{\"qrCode\":\"QR-A1\",\"scope\":\"YTJ\"}"));
        Activity confirm = next(capture);
        confirm.findViewById(R.id.action_confirm).performClick();
        waitUntil(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful log-in confirmation, both the scanner and the confirm screen finish.
        assertTrue(capture.isFinishing() && confirm.isFinishing());

        Activity second = scan(main, "{\"qrCode\":\"QR-B2\",\"scope\":\"YTJ\"}");
        // Clearing toasts lets the wait below see this confirmation's success toast, not the
        // earlier one that is still the latest.
        ShadowToast.reset();
        second.findViewById(R.id.action_confirm).performClick();
        waitUntil(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));

        // QR-A1 was already confirmed above, so scanning it again gets the expired-code toast.
        Activity used = scan(main, "{\"qrCode\":\"QR-A1\",\"scope\":\"YTJ\"}");
        used.findViewById(R.id.action_confirm).performClick();
        waitUntil(() -> "二维码已失效".equals(ShadowToast.getTextOfLatestToast()));

        // A plain text code is refused straight away: the toast shows and the confirm screen
        // finishes without any tap.
        Activity unknown = scan(main, "HELLO-123");
        assertEquals("二维码识别异常，只能识别社保二维码", ShadowToast.getTextOfLatestToast());
        assertTrue(unknown.isFinishing());

        // a link with a scope of no known kind opens the screen, and its confirm is refused
        Activity other = scan(main, "https://portal.example/q?a=1&scope=other");
        // Clearing toasts leaves only the refusal caused by the tap for the assertion to see.
        ShadowToast.reset();
        other.findViewById(R.id.action_confirm).performClick();
        assertEquals("二维码识别异常，只能识别社保二维码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webLogInCodeSendsTheSignedConfirmationToItsHost() throws Exception {
        StringBuilder form = new StringBuilder();
        // Port 0 lets the system choose a free port, which the code's url then names.
        HttpServer host = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host.createContext("/cas/qrlogin", exchange -> {
            // The raw request body is appended so the test can read exactly what the app posted.
            form.append(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] reply = "{\"code\":\"200\",\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        host.start();
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
            Activity main = logIn(toMain(), "13800000001", "Test1234");
            clickTab(main, 0);
            // The code names the casserver scope and points its url at the local server, so the
            // confirmation is posted there.
            Activity confirm = scan(main, "{\"scope\":\"casserver\",\"qrcodeId\":\"Q7\",\"url\":\"http://127.0.0.1:"
                    + host.getAddress().getPort() + "/cas/qrlogin\"}");
            assertEquals("网页登录确认", ((TextView) confirm.findViewById(R.id.action_hint)).getText().toString());
            confirm.findViewById(R.id.action_confirm).performClick();
            waitUntil(() -> "网页登录成功".equals(ShadowToast.getTextOfLatestToast()));
            // The form arrives URL-encoded. Once decoded, it must hold the qrcodeId as JSON and a
            // sign value of at least 100 base64 characters, with % allowed for any encoding left
            // in place.
            String sent = URLDecoder.decode(form.toString(), "UTF-8");
            assertTrue(sent, sent.contains("\"qrcodeId\":\"Q7\"") && sent.matches(".*sign=[A-Za-z0-9+/=%]{100,}.*"));
        } finally {
            // stop(0) shuts the server down even when an assertion above fails.
            host.stop(0);
        }
    }
}
