/*
 * Drives the news tab of the main screen under Robolectric. It checks the channel tabs and the
 * item counts per channel, loads more by dragging up on a channel's refresh layout, and refreshes
 * by dragging down. It also opens an item in CommonWebActivity and covers the search screen with
 * its stored history, hot list and per-channel result pages. The helpers toMain, clickTab,
 * waitUntil, next, start, contains and clickText are inherited from AppTestBase. The static
 * helpers here reach into views: channel finds a channel's page inside SINewsFragment, and pullBy
 * builds the drag gestures. The counts asserted (10 per page, 12 in all, 2, then 5/4/1) are what
 * the tests expect the backing data to give.
 */
package com.belvalin.scsiservicepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.belvalin.baseframework.base.utils.SharedPreferenceUtil;
import com.belvalin.scsiservicepro.common.view.labels.LabelsView;
import com.belvalin.scsiservicepro.controller.home.fragment.SINewsFragment;
import com.belvalin.scsiservicepro.controller.news.NewsSearchActivity;
import com.belvalin.scsiservicepro.controller.web.CommonWebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

public class NewsTest extends AppTestBase {

    @Test
    public void newsTabShowsChannelsWithPagedListsAndOpensAnItem() {
        // Index 2 opens the news tab. Its tab layout may not exist right after the click, so the
        // test waits for it before reading tabs.
        Activity main = clickTab(toMain(), 2);
        waitUntil(() -> main.findViewById(R.id.news_tab) != null);
        TabLayout tabs = main.findViewById(R.id.news_tab);
        waitUntil(() -> tabs.getTabCount() == 3);
        assertEquals("政策解读", tabText(tabs, 0));
        assertEquals("社保要闻", tabText(tabs, 1));
        // The second channel is only checked for holding 2 items, fewer than a full page.
        RecyclerView second = channel(main, 1).findViewById(R.id.list);
        waitUntil(() -> second.getAdapter().getItemCount() == 2);

        View page = channel(main, 0);
        RecyclerView list = page.findViewById(R.id.list);
        // The first page holds 10 items. Scrolling to the last row and dragging up by 300 pixels
        // (negative dy) asks for the next page, which appends 2 to reach 12.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        pullBy(page.findViewById(R.id.refresh_layout), -300);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);

        list.scrollToPosition(0);
        waitUntil(() -> list.getChildCount() > 0);
        // Clicking the first row starts CommonWebActivity; the article's title and share link
        // travel as intent extras.
        list.getChildAt(0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("城乡居民养老保险政策问答", web.getStringExtra("title"));
        assertEquals("https://portal.example/share/news/1.html", web.getStringExtra("shareLink"));
    }

    @Test
    public void loadMoreStopsAtTheTotalAndRefreshStartsOver() {
        // Same entry as the first test. Here the pulls go past the last page and then back to a
        // refresh.
        Activity main = clickTab(toMain(), 2);
        waitUntil(() -> main.findViewById(R.id.news_tab) != null);
        View page = channel(main, 0);
        RecyclerView list = page.findViewById(R.id.list);
        View pull = page.findViewById(R.id.refresh_layout);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        pullBy(pull, -300);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        // With all 12 items loaded, the next drag up still ends with the load-success tip. The
        // drag after that shows the no-more-data tip and the count stays 12, so paging stops at
        // the total.
        list.scrollToPosition(11);
        pullBy(pull, -300);
        waitUntil(() -> contains(pull, "加载成功"));
        pullBy(pull, -300);
        assertTrue(contains(pull, "没有更多数据了"));
        assertEquals(12, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        // A positive dy at the top drags down, which refreshes the list back to its first page of
        // 10. A later drag up reaches 12 again, so paging restarts from page one.
        pullBy(pull, 300);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertTrue(contains(pull, "刷新成功"));
        list.scrollToPosition(9);
        pullBy(pull, -300);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void searchKeepsHistoryAndOpensResultsByChannelForTheKeyword() {
        // Clearing stored history first makes the history section start hidden.
        SharedPreferenceUtil.DeleteHistorySearch(RuntimeEnvironment.getApplication());
        Activity main = clickTab(toMain(), 2);
        waitUntil(() -> main.findViewById(R.id.iv_hot_search) != null);
        main.findViewById(R.id.iv_hot_search).performClick();
        Activity search = next(main);
        assertTrue(search instanceof NewsSearchActivity);
        RecyclerView hot = search.findViewById(R.id.hot_recycleView);
        waitUntil(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, search.findViewById(R.id.his_linear_search).getVisibility());

        EditText input = search.findViewById(R.id.print_edit_search);
        // Searching with an empty field starts no activity and keeps history hidden.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(search).peekNextStartedActivity());
        assertEquals(View.GONE, search.findViewById(R.id.his_linear_search).getVisibility());

        input.setText("养老");
        // A non-empty keyword is stored, shows the history section and opens a result activity
        // whose first fragment holds a tab layout.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.VISIBLE, search.findViewById(R.id.his_linear_search).getVisibility());
        assertEquals("养老", history(search));
        Activity result = next(search);
        waitUntil(() -> !((FragmentActivity) result).getSupportFragmentManager().getFragments().isEmpty());
        Fragment found = ((FragmentActivity) result).getSupportFragmentManager().getFragments().get(0);
        TabLayout tabs = found.getView().findViewById(R.id.news_tab);
        waitUntil(() -> tabs.getTabCount() == 3);
        assertEquals("全部", tabText(tabs, 0));
        List<Fragment> pages = found.getChildFragmentManager().getFragments();
        // Expected items per result page in child-fragment order: 5 under the "all" tab, then 4
        // and 1 in the other two channels (4 + 1 = 5).
        int[] counts = {5, 4, 1};
        for (int i = 0; i < 3; i++) {
            RecyclerView list = pages.get(i).getView().findViewById(R.id.list);
            // Copied into a local so the lambda below captures an effectively final value.
            int count = counts[i];
            waitUntil(() -> list.getAdapter().getItemCount() == count);
        }

        input.setText("社保");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        next(search);
        // History is stored newest first and comma separated. After a second keyword the older one
        // follows it.
        assertEquals("社保,养老", history(search));
        // A freshly started search screen builds one label per stored keyword, so 2 labels. The
        // click on "×" leaves only the older keyword stored.
        Activity again = start(new Intent(search, NewsSearchActivity.class));
        LabelsView labels = again.findViewById(R.id.labels);
        assertEquals(2, labels.getChildCount());
        clickText(labels, "×");
        assertEquals("养老", history(again));

        RecyclerView hotAgain = again.findViewById(R.id.hot_recycleView);
        waitUntil(() -> hotAgain.getChildCount() > 0);
        hotAgain.getChildAt(0).performClick();
        // Waits because the article may be started only after the hot item's click has been
        // processed.
        waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals("养老保险待遇资格认证全面上线", shadowOf(again).getNextStartedActivity().getStringExtra("title"));
    }

    /** The search history as stored. */
    static String history(Activity activity) {
        // Both the preferences file and the key are HISTORY_SEARCH, opened with mode 0 (private).
        // Returns "" when nothing is stored.
        return activity.getSharedPreferences(SharedPreferenceUtil.HISTORY_SEARCH, 0).getString(SharedPreferenceUtil.HISTORY_SEARCH, "");
    }

    /** The view of channel i's list on the news tab. */
    static View channel(Activity main, int i) {
        // The get() throws NoSuchElementException if main holds no SINewsFragment yet. Callers
        // wait for the news tab view first.
        Fragment news = ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SINewsFragment).findFirst().get();
        // Child fragments are taken in channel order. The wait guarantees index i exists before it
        // is read.
        waitUntil(() -> news.getChildFragmentManager().getFragments().size() > i);
        return news.getChildFragmentManager().getFragments().get(i).getView();
    }

    static String tabText(TabLayout tabs, int i) {
        // Tabs use a custom view, so the title is read from its menu_name TextView rather than
        // from the tab text.
        return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.menu_name)).getText().toString();
    }

    /** After the last pull's tip has closed, drags a finger dy pixels over the view (down if positive). */
    static void pullBy(View view, int dy) {
        // Idling 600 ms first lets the previous pull's result tip close; otherwise the next drag
        // may not start a new load. All events share time t and x = 10 and start at y = 400. For
        // example, dy = -300 moves to y = 100, an upward drag that loads more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 400 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 400 + dy, 0));
    }
}
