/*
 * A ViewPager whose touch paging can be switched off completely. In scroll mode 0 it refuses drags
 * that would go back from item 1 or forward from item itemCount. When paging is allowed, both
 * touch handlers pass the event on to ViewPager. itemCount starts at 0, so setItemCount must be
 * called for the mode 0 end bound to match the real pages.
 */
package com.lanrelio.lib_banner.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 描述：讲ViewPager做出一点修改，增加 : 可否滑动(1)及滑动模式(2)
 */

public class BannerViewPager extends ViewPager {
    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean scrollable = true;//能否滑动
    private int scrollMode = 1;//1正常滑动；0第一页或者最后一页的时候无法往左右继续滑动
    private int itemCount;//当前设置图片的数量
    private float xLast;//监听横向位置变化

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollable) {
            // While the pager is on item 0 and has no child views yet, the event is declined
            // rather than handed to ViewPager.
            if (getCurrentItem() == 0 && getChildCount() == 0) {
                return false;
            }
            switch (scrollMode) {
                case 0:
                    switch (ev.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            xLast = ev.getX();//手指按下时的位置
                            break;
                        case MotionEvent.ACTION_MOVE:
                            float curX = ev.getX();//手指移动时的位置
                            // Direction is measured from the press point, not from the previous
                            // move. For example, with itemCount 3 on item 1, a press at x=100 that
                            // moves to x=140 gives +40, a drag toward earlier pages, so the event
                            // is not consumed.
                            if (getCurrentItem() == 1 && (curX - xLast) > 0) {
                                return false;
                            }
                            if (getCurrentItem() == itemCount && (curX - xLast) < 0) {
                                return false;
                            }
                            break;
                    }
            }
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The down position is recorded here as well, because when a child handles ACTION_DOWN,
        // onTouchEvent only receives the later MOVE events after interception and still needs
        // xLast.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            xLast = ev.getX();
        }
        if (scrollable) {
            if (getCurrentItem() == 0 && getChildCount() == 0) {
                return false;
            }
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    /**
     * 设置是否可以滑动
     *
     * @param scrollable true 可以滑动
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    /**
     * 设置滑动模式
     */
    public void setScrollMode(int scrollMode) {
        this.scrollMode = scrollMode;
    }

    /**
     * 设置Item的总体数量
     */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }
}
