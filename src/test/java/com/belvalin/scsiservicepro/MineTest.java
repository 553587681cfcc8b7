/*
 * Tests the Mine tab of a logged-in user and the My Downloads screen. On the tab it checks the
 * profile's masked numbers and eye toggle, and the menu rows and where each one leads. On the
 * downloads screen it lists, opens and deletes files in the download folder. Files are written to
 * the test's own storage before the screen opens, so the list reads them. The three static helpers
 * find rows by their text and tap them, idling the main looper after each tap so posted work runs
 * before the next assertion.
 */
package com.belvalin.scsiservicepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belvalin.scsiservicepro.common.download.Down;
import com.belvalin.scsiservicepro.common.utils.FileUtil;
import com.belvalin.scsiservicepro.controller.mine.MyDownloadActivity;
import com.belvalin.scsiservicepro.controller.sicard.SICardAuthActivity;
import com.belvalin.scsiservicepro.controller.web.CommonWebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

public class MineTest extends AppTestBase {

    @Test
    public void mineTabShowsProfileNumbersWithEyeTogglesAndMenus() {
        Activity main = clickTab(logIn(toMain(), "13800000001", "Test1234"), 3);
        // The profile views exist only once the Mine fragment is attached, so the wait checks for
        // null before reading the state text.
        waitUntil(() -> main.findViewById(R.id.identifyState) != null
                && "已实名".contentEquals(((TextView) main.findViewById(R.id.identifyState)).getText()));
        TextView cardNo = main.findViewById(R.id.sbk_no);
        assertEquals("张*", ((TextView) main.findViewById(R.id.userName)).getText().toString());
        waitUntil(() -> main.findViewById(R.id.layout_esicard_info).getVisibility() == View.VISIBLE);
        // The shown card number is kept so the second eye tap can be checked to restore it
        // exactly.
        String number = cardNo.getText().toString();
        // Here the view named sbk_state holds the user's ID number.
        assertEquals("510104199003074518", ((TextView) main.findViewById(R.id.sbk_state)).getText().toString());
        tap(main.findViewById(R.id.cn_eye));
        assertEquals("***", cardNo.getText().toString());
        tap(main.findViewById(R.id.cn_eye));
        assertEquals(number, cardNo.getText().toString());

        View menus = main.findViewById(R.id.mine_menu_list);
        // Menu rows are added after the profile loads; all five must be present before any is
        // tapped.
        waitUntil(() -> ((ViewGroup) menus).getChildCount() == 5);
        tapRow(menus, "我的评价");
        assertEquals("此功能暂未开通", ShadowToast.getTextOfLatestToast());
        tapRow(menus, "我的办件");
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("我的办件", web.getStringExtra("title"));

        tapRow(menus, "我的下载");
        // Without storage permission, the downloads row only shows a toast; once permission is
        // granted, the same row opens the screen.
        assertEquals("请在设置中开启app存储权限！", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tapRow(menus, "我的下载");
        assertTrue(next(main) instanceof MyDownloadActivity);

        tapRow(menus, "电子社保卡");
        // The e-card row starts no screen here, so the test waits for the onBack log line that
        // carries a busiSeq field.
        waitUntil(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith("onBack: {\"busiSeq\"")));
    }

    @Test
    public void anUnverifiedUserIsAskedForRealNameInsteadOfNumbersAndTheECardItemLeadsToCardAuthentication() {
        Activity main = clickTab(logIn(toMain(), "13800000008", "Test1234"), 3);
        waitUntil(() -> main.findViewById(R.id.identifyState) != null
                && "已注册".contentEquals(((TextView) main.findViewById(R.id.identifyState)).getText()));
        waitUntil(() -> main.findViewById(R.id.layout_real_auth).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.layout_esicard_info).getVisibility());
        View menus = main.findViewById(R.id.mine_menu_list);
        waitUntil(() -> ((ViewGroup) menus).getChildCount() == 5);
        tapRow(menus, "电子社保卡");
        assertTrue(next(main) instanceof SICardAuthActivity);
    }

    @Test
    public void myDownloadsListsOpensAndDeletesTheDownloadedFiles() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Each test has its own storage, while the app reads the folder's path once.
        Down.path = Environment.getExternalStorageDirectory().getPath() + "/Download/";
        File folder = new File(FileUtil.getDownLoadFilePath());
        folder.mkdirs();
        File report = new File(folder, "report.pdf");
        File photo = new File(folder, "photo.png");
        Files.write(report.toPath(), new byte[]{1});
        Files.write(photo.toPath(), new byte[]{2});
        // A file with no extension is written too, and it still gets a row in the list.
        Files.write(new File(folder, "README").toPath(), new byte[]{3});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity main = clickTab(logIn(toMain(), "13800000001", "Test1234"), 3);
        waitUntil(() -> main.findViewById(R.id.mine_menu_list) != null
                && ((ViewGroup) main.findViewById(R.id.mine_menu_list)).getChildCount() == 5);
        tapRow(main.findViewById(R.id.mine_menu_list), "我的下载");
        Activity downloads = next(main);
        ListView list = downloads.findViewById(R.id.list);
        // ListView rows exist only after the shadow fills them in, so populateItems is called
        // again after each change.
        shadowOf(list).populateItems();
        assertEquals(3, list.getChildCount());
        row(list, "README");

        View reportRow = row(list, "report");
        reportRow.performClick();
        // The started intent carries the viewing intent in EXTRA_INTENT, as a chooser does, so the
        // type and path are read from that inner intent.
        Intent open = shadowOf(downloads).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        assertTrue(open.getData().toString().endsWith("/report.pdf"));

        // held down and let go: the delete dialog opens, and the file does not
        long down = SystemClock.uptimeMillis();
        reportRow.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Idling for longer than the long-press timeout fires the long press before the finger
        // lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        reportRow.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The long press must not also count as a click, so no file is opened.
        assertNull(shadowOf(downloads).getNextStartedActivity());
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("删除文件成功", ShadowToast.getTextOfLatestToast());
        assertFalse(report.exists());
        shadowOf(list).populateItems();
        assertEquals(2, list.getChildCount());

        // The file is removed behind the list's back; its row stays, and tapping it is answered
        // with a file-not-found toast.
        photo.delete();
        row(list, "photo").performClick();
        assertEquals("文件不存在", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns the first row whose text contains name, so a name that is also part of another row's
     * text matches whichever row comes first; the test fails if no row matches.
     */
    static View row(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (contains(list.getChildAt(i), name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + name);
    }

    /** Taps the row of a menu list that shows text; such lists take one tap a second. */
    static void tapRow(View list, String text) {
        try {
            // 1001 ms of real time on the test thread leaves a margin over a full second.
            Thread.sleep(1001);
        } catch (InterruptedException e) {
            // An interrupt fails the test rather than letting the tap go through too soon.
            throw new AssertionError(e);
        }
        // Only direct children are searched, so the list must hold its rows at its top level.
        ViewGroup rows = (ViewGroup) list;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (contains(rows.getChildAt(i), text)) {
                tap(rows.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Taps the view and lets the frame pass, as between two taps of a finger. */
    static void tap(View view) {
        view.performClick();
        // Idling runs the work the click posted, so callers can assert straight afterwards.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
