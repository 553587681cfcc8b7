/*
 * Runs an auto-advancing feed of a fixed number of items in either a ListView or a ViewPager,
 * chosen by whichever setter was called last. Callers use builder, one of the view setters,
 * setAdapter and setAutoPlay, then startFlowing; stopFlowing and resumeFlowing pause and continue.
 * In list mode a task that reposts itself passes a growing offset to the adapter and scrolls by
 * one row every two seconds. In pager mode a task steps through pages that have wrap copies at
 * both ends, while the page callbacks track the position, jump off the copies and move the
 * indicator.
 */
package com.belvalin.scsiservicepro.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lanrelio.lib_banner.BannerScroller;
import com.lanrelio.lib_banner.Transformer;
import com.lanrelio.lib_banner.WeakHandler;
import com.belvalin.baseframework.base.utils.DensityUtil;
import com.belvalin.baseframework.ui.view.component.indicator.SlideIndicator;
import com.belvalin.scsiservicepro.adapter.home.HomeNoticeAdapter;

import java.lang.reflect.Field;
import java.util.Timer;

public class FlowContainer implements ViewPager.OnPageChangeListener {

    public final static int LISTVIEW = 0;
    public final static int VIEWPAGER = 1;
    private int type = LISTVIEW;

    private boolean isAutoPlay = false;

    private ListView listView;
    /**
     * Number of real items. In list mode it sets the list height in rows; in pager mode it places
     * the wrap pages at 0 and flowSize + 1.
     */
    private int flowSize;
    /**
     * Offset passed to refreshAdapter. It grows by one per list step, is never wrapped here, and
     * is reset only by startFlowing.
     */
    private int firstPosition = 0;
    private HomeNoticeAdapter adapter;
    private Timer timer;
    private final int delayTime = 2000;

    private ViewPager viewPager;
    private BannerScroller mScroller;
    private SlideIndicator indicator;
    private int currPosition = 0;

    protected Context context;
    /**
     * Both repeating tasks are posted on this handler, so calling removeCallbacks on it is what
     * pauses them.
     */
    private WeakHandler handler = new WeakHandler();

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (1 == msg.what) {
                adapter.refreshAdapter(firstPosition);
                firstPosition++;
                listView.smoothScrollBy(DensityUtil.dip2px(context,67.5f), 1000);
            }
        }
    };

    /**
     * Reposts itself after every step, so once started it runs until stopAutoPlay removes it;
     * nothing here bounds the offset.
     */
    private final Runnable listTask = new Runnable() {
        public void run() {
            adapter.refreshAdapter(firstPosition);
            firstPosition++;
            listView.smoothScrollBy(DensityUtil.dip2px(context,67.5f), 1000);
            handler.postDelayed(listTask, delayTime);
        }
    };

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            // With one item or with auto play off, the loop ends here without reposting and stays
            // stopped until startAutoPlay posts it again.
            if (flowSize <= 1 || !isAutoPlay) {
                return;
            }
            // Pages 1..flowSize are real items, and 0 and flowSize+1 are wrap copies. With
            // flowSize 3 the steps are 1→2→3→4, then 4 % 4 + 1 = 1. This task and onPageSelected
            // update currPosition.
            currPosition = currPosition % (flowSize + 1) + 1;
            // Page 1 is reached from the end copy, so it is shown without animation and the task
            // is reposted at once. With flowSize 3, 4 becomes 1 instantly and then 2 animates
            // straight away, so the jump off the copy adds no visible pause.
            if (currPosition == 1) {
                viewPager.setCurrentItem(currPosition, false);
                handler.post(task);
            } else {
                viewPager.setCurrentItem(currPosition);
                handler.postDelayed(task, delayTime);
            }

        }
    };

    public FlowContainer() {
    }

    public static FlowContainer builder(Context context) {
        return new FlowContainer(context);
    }

    private FlowContainer(Context context) {
        this.context = context;
    }

    public FlowContainer setListView(ListView listView, int flowSize) {
        this.type = LISTVIEW;
        this.listView = listView;
        this.flowSize = flowSize;
        resizeListViewHeight();
        return this;
    }

    public FlowContainer setViewPager(int flowSize,ViewPager viewPager,SlideIndicator indicator) {
        this.type = VIEWPAGER;
        this.flowSize = flowSize;
        this.viewPager = viewPager;
        this.indicator = indicator;
        this.viewPager.setOnPageChangeListener(this);

        //初始化Viewpager动画和滑动时间
        initViewPagerScroll();
        return this;
    }

    public FlowContainer setAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        return this;
    }

    private void setViewPagerAnimation(Class<? extends ViewPager.PageTransformer>transformerClass) {
        try {
            Object obj = transformerClass.newInstance();
            viewPager.setPageTransformer(true, (ViewPager.PageTransformer) obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化viewpager动画
     */
    private void initViewPagerScroll(){
        setViewPagerAnimation(Transformer.Default);
        try {
            // Uses reflection to replace ViewPager's private mScroller with a BannerScroller set
            // to 1000 ms, which slows animated page changes. If this fails, the exception is
            // printed and the default scroller stays.
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);

            mScroller = new BannerScroller(viewPager.getContext());
            mScroller.setDuration(1000);
            mField.set(viewPager, mScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public FlowContainer setAdapter(HomeNoticeAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public void startFlowing() {
        currPosition = 1;
        firstPosition = 0;
        resumeFlowing();
    }

    public void resumeFlowing() {
        if (type == LISTVIEW) {
            listView.setSelection(firstPosition);
        }
        startAutoPlay();
    }



    public void stopFlowing() {
        stopAutoPlay();
    }

    /**
     * Removes any pending copy before posting, so repeated calls never leave two loops running;
     * the first step comes after delayTime.
     */
    public void startAutoPlay() {
        if (type == LISTVIEW) {
            handler.removeCallbacks(listTask);
            handler.postDelayed(listTask, delayTime);
        } else {
            handler.removeCallbacks(task);
            handler.postDelayed(task, delayTime);
        }
    }

    public void stopAutoPlay() {
        if (type == LISTVIEW) {
            handler.removeCallbacks(listTask);
        } else {
            handler.removeCallbacks(task);
        }
    }


    private void resizeListViewHeight() {
        int itemHeight = DensityUtil.dip2px(context, 67.5f);
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        // Sizes the list to show exactly flowSize rows: with flowSize 3 it is 3 × 67.5dp =
        // 202.5dp, converted to pixels.
        layoutParams.height = flowSize * itemHeight;
        listView.setLayoutParams(layoutParams);
    }

    public int getFirstPosition() {
        return firstPosition;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currPosition = position;
        indicator.focus(toRealPosition(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is idle and 1 is dragging. In either state, a pager resting on a wrap copy jumps
        // without animation to the real page it mirrors: with flowSize 3, page 0 goes to 3 and
        // page 4 goes to 1.
        switch (state) {
            case 0:
                if (currPosition == 0)
                    viewPager.setCurrentItem(flowSize,false);
                else if (currPosition == flowSize + 1)
                    viewPager.setCurrentItem(1,false);
                break;
            case 1:
                if (currPosition == flowSize + 1)
                    viewPager.setCurrentItem(1,false);
                else if (currPosition == 0)
                    viewPager.setCurrentItem(flowSize,false);
                break;
        }
    }

    /**
     * Maps a wrapped page to a 0-based item index: with flowSize 3, page 1 gives 0, page 4 gives
     * 0, and page 0 gives -1 + 3 = 2. The fix-up is needed because Java's % keeps the sign of the
     * dividend.
     */
    public int toRealPosition(int position) {
        int i = (position-1) % flowSize;
        if (i < 0) {
            i += flowSize;
        }
        return i;
    }
}
