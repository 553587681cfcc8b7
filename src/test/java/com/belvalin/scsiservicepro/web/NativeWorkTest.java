/*
 * Drives the search page's JavaScript bridge as a page would, then checks the native screens,
 * toasts and dialogs each call brings up and the javascript: answers loaded back into the page.
 * Each test reaches a web screen through helpers inherited from WebTestBase and moves from screen
 * to screen with them. It waits with waitUntil wherever a result arrives later. Scanned codes are
 * supplied by putting the code into the scanner's intent before it starts. The download test runs
 * a local HTTP server on a free port and stops it in a finally block, so no later test inherits
 * it.
 */
package com.belvalin.scsiservicepro.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.controller.mine.MyDownloadActivity;
import com.belvalin.scsiservicepro.controller.sicard.SICardAuthActivity;
import com.belvalin.scsiservicepro.controller.web.CommonWebActivity;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import stub.server.ApiServer;

/** Native work a page asks for: scans, face checks, downloads, the signature pad. */
public class NativeWorkTest extends WebTestBase {

    /** Starts the scanner the page opened, with code in front of its camera. */
    private static Activity scan(Activity from, String code) {
        // getNextStartedActivity takes the intent that the page's call queued. Adding
        // RESULT_STRING before starting lets the scanner find the code as if it had read it. Each
        // call consumes one intent, so every scan must follow exactly one openScanView.
        return start(shadowOf(from).getNextStartedActivity().putExtra(CodeUtils.RESULT_STRING, code));
    }

    @Test
    public void pageScansTwoCodes() {
        Activity web = searchPage(toMain());
        CommonWebActivity.JsInteration js = bridge(web);
        // The request carries no eventId; the expected answers below show the scanned code coming
        // back as eventId, next to the request's type.
        js.openScanView("{\"type\":\"openScanView\"}");
        Activity first = scan(web, "EV1001");
        js.openScanView("{\"type\":\"openScanView\"}");
        Activity second = scan(web, "EV1002");
        // Both scanner screens finish once they have handed back their code.
        assertTrue(first.isFinishing() && second.isFinishing());
        // The expected text has one callNative line per scan, in call order, and each line echoes
        // type openScanView.
        assertEquals("javascript:callNative('{\"eventId\":\"EV1001\",\"type\":\"openScanView\"}')\n"
                + "javascript:callNative('{\"eventId\":\"EV1002\",\"type\":\"openScanView\"}')\n", answers(web));
        // A type other than openScanView starts no scanner. peekNextStartedActivity confirms this
        // without taking anything from the queue.
        js.openScanView("{\"type\":\"scan\"}");
        assertNull(shadowOf(web).peekNextStartedActivity());
    }

    @Test
    public void pageRunsFaceChecksForOthersAndForTheUser() {
        Activity web = searchPage(logIn(toMain(), "13800000001", "Test1234"));
        CommonWebActivity.JsInteration js = bridge(web);
        // The logged-in user's own ICBC check comes first. The first screen from next is not
        // inspected; the second is the event page opened after the check passes.
        js.openICBCSensitiveAuth("{\"eventId\":\"1001\"}");
        next(web);
        Activity event = next(web);
        assertEquals("人脸认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals("社保卡激活", event.getIntent().getStringExtra("title"));
        // The event page is a web screen whose posted body must carry the eventId given to the
        // bridge.
        JsonObject params = ApiServer.pageParams(new String(page(event).postedBody, StandardCharsets.UTF_8));
        assertEquals("1001", params.get("eventId").getAsString());

        // A face check for another person named in the JSON: choosing the public-security option
        // and moving on leads to a reciveFaceResult answer with code 0 and empty url and
        // jsFunction.
        js.h5OpenFace("{\"type\":\"h5OpenFace\",\"idCard\":\"510702198511202622\",\"name\":\"李四\"}");
        Activity choose = next(web);
        choose.findViewById(R.id.iv_publicSecurityInfo).performClick();
        next(choose);
        // The face result is loaded into the page later, so the assertion waits for it.
        waitUntil(() -> answers(web).contains("reciveFaceResult"));
        assertEquals("javascript:reciveFaceResult('{\"code\":0,\"msg\":\"成功\",\"url\":\"\",\"jsFunction\":\"\"}')\n", answers(web));

        // getUserInfo supplies the person that openAeyeSensitiveAuth with isOthers "1" then
        // checks. The expected toast shows the check ran on those details and failed.
        js.getUserInfo("{\"idcard\":\"510702198511202622\",\"userName\":\"王五\",\"phone\":\"13800000002\"}");
        js.openAeyeSensitiveAuth("{\"eventId\":\"1001\",\"isOthers\":\"1\"}");
        Activity channel = next(web);
        channel.findViewById(R.id.iv_publicSecurityInfo).performClick();
        next(channel);
        waitUntil(() -> "姓名与身份证号不一致".equals(ShadowToast.getTextOfLatestToast()));

        // JSON without an eventId is refused with the parse-error toast instead of starting a
        // check.
        js.openICBCSensitiveAuth("{\"frontRear\":\"1\"}");
        assertEquals("JS数据解析错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageDownloadsTwoFilesThatMyDownloadsLists() throws Exception {
        // Port 0 lets the system pick a free port; base is built from the port actually bound.
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/files/", exchange -> {
            // Every path under /files/ is answered with its own path as the body, so each download
            // has known, non-empty content.
            byte[] body = exchange.getRequestURI().getPath().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        files.start();
        String base = "http://127.0.0.1:" + files.getAddress().getPort() + "/files/";
        try {
            // Mounted external storage and both storage permissions set up the conditions in which
            // the two downloads below are expected to succeed.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Activity main = logIn(toMain(), "13800000001", "Test1234");
            Activity web = searchPage(main);
            CommonWebActivity.JsInteration js = bridge(web);
            // Clearing toasts first makes shownToastCount count only these downloads: two
            // successes, then one failure.
            ShadowToast.reset();
            // The two entry points take the address differently: gotoDownloadFile reads a url
            // field from JSON, while downloadfiles takes the URL as it is.
            js.gotoDownloadFile("{\"url\":\"" + base + "guide.pdf\"}");
            js.downloadfiles(base + "form.docx");
            waitUntil(() -> ShadowToast.shownToastCount() == 2);
            assertEquals("下载成功，可在APP-我的-我的下载查看下载的文件", ShadowToast.getTextOfLatestToast());
            // JSON with no url gives the failure toast, which is the third toast counted.
            js.gotoDownloadFile("{}");
            waitUntil(() -> ShadowToast.shownToastCount() == 3);
            assertEquals("文件下载失败！", ShadowToast.getTextOfLatestToast());

            // Tab index 3 holds the entry to the downloads list; the test waits until its text
            // appears before tapping it.
            clickTab(main, 3);
            waitUntil(() -> findText(main.findViewById(android.R.id.content), "我的下载") != null);
            tap(main.findViewById(android.R.id.content), "我的下载");
            Activity downloads = next(main);
            assertTrue(downloads instanceof MyDownloadActivity);
            ListView list = downloads.findViewById(R.id.list);
            StringBuilder names = new StringBuilder();
            // Each row view is built from the adapter, and the text of its first TextView is
            // collected, so both file names must appear in the list.
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                names.append(find(list.getAdapter().getView(i, null, list), TextView.class).getText()).append(' ');
            }
            assertTrue(names.toString(), names.toString().contains("guide") && names.toString().contains("form"));
        } finally {
            // stop(0) shuts the server down with no delay, and it does so even when an assertion
            // above fails.
            files.stop(0);
        }
    }

    @Test
    public void pageGetsTheDrawnSignature() {
        Activity web = searchPage(toMain());
        bridge(web).gotoSignBoard("{}");
        // The signing dialog opens later, so the test waits until it is showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Confirming before anything is drawn gives the sign-first toast and sends nothing to the
        // page.
        clickText(root, "确定");
        assertEquals("请先签名", ShadowToast.getTextOfLatestToast());
        // The board is found by position: the first child of the first child of the first
        // ViewGroup under the dialog's content.
        View board = ((ViewGroup) find(root.findViewById(android.R.id.content), ViewGroup.class).getChildAt(0)).getChildAt(0);
        // Down, move and up events at 0, 10 and 20 ms draw one stroke from (10,10) through (40,30)
        // to (60,50).
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 40, 30, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 60, 50, 0));
        clickText(root, "确定");
        // The first wait only checks for the expected start of the argument. The match then
        // requires the whole argument to be base64 characters and the answer to be a single line.
        waitUntil(() -> answers(web).startsWith("javascript:uploadSignData('iVBORw0KGgo"));
        assertTrue(answers(web).matches("javascript:uploadSignData\\('[A-Za-z0-9+/=]+'\\)\n"));
    }

    @Test
    public void unverifiedUserApplyingForTheECardGoesToCardAuthentication() {
        // For this account, openEcardApply starts card authentication instead of an application
        // page.
        Activity web = searchPage(logIn(toMain(), "13800000016", "Test1234"));
        bridge(web).openEcardApply();
        assertEquals(SICardAuthActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    /** The event page that a passed sensitive check opens: the path that the page host is handed. */
    private static String eventPage(Activity web) {
        // The screen opened by the passed check is taken with next, and the path comes from the
        // url parameter of its posted body.
        Activity event = next(web);
        assertTrue(event instanceof CommonWebActivity);
        return ApiServer.pageParams(new String(page(event).postedBody, StandardCharsets.UTF_8)).get("url").getAsString();
    }

    @Test
    public void pageAuthenticatesWithTheECardByPasswordOrFace() {
        Activity web = searchPage(logIn(toMain(), "13800000001", "Test1234"));
        CommonWebActivity.JsInteration js = bridge(web);
        // authType 1 and authType 2 reach the event page directly, each for its own eventId. Each
        // eventPage call therefore takes the screen that was just started.
        js.openEcardSensitiveAuth("{\"eventId\":\"1001\",\"authType\":\"1\"}");
        assertEquals("/app/business/toEvent.do/1001", eventPage(web));
        js.openEcardSensitiveAuth("{\"eventId\":\"1002\",\"authType\":\"2\",\"frontRear\":\"0\"}");
        assertEquals("/app/business/toEvent.do/1002", eventPage(web));
        // authType 3 first shows a dialog, and the event page opens only after its face option is
        // tapped.
        js.openEcardSensitiveAuth("{\"eventId\":\"1001\",\"authType\":\"3\"}");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.face_identify).performClick();
        assertEquals("/app/business/toEvent.do/1001", eventPage(web));
        // Without an authType the call is refused with the parse-error toast.
        js.openEcardSensitiveAuth("{\"eventId\":\"1001\"}");
        assertEquals("JS数据解析错误", ShadowToast.getTextOfLatestToast());

        // enterEsicardFaceAuth answers the page with uploadAuthResult carrying the same eventId it
        // was given.
        js.enterEsicardFaceAuth("{\"eventId\":\"1003\"}");
        waitUntil(() -> answers(web).contains("uploadAuthResult"));
        assertEquals("javascript:uploadAuthResult('{\"eventId\":\"1003\"}')\n", answers(web));
    }
}
