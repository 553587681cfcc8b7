package com.belvalin.baseframework.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 可监听滚动位置的 ScrollView
 */
public class MonitorScrollView extends ScrollView {

    private OnMonitorScrollChangeListener listener;

    public MonitorScrollView(Context context) {
        super(context);
    }

    public MonitorScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMonitorScrollChangeListener(OnMonitorScrollChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * Measures the content with no height hint, as NestedScrollView does, so that the RecyclerViews
     * inside lay out all their rows rather than those that fit the screen. A ListView or GridView
     * measured so shows one row, so those in these layouts have a fixed height.
     */
    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        int widthSpec = getChildMeasureSpec(parentWidthMeasureSpec,
                getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + widthUsed, lp.width);
        child.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    public interface OnMonitorScrollChangeListener {
        void onScrollChanged(int x, int y, int oldX, int oldY);
    }
}
