/*
 * A MonitorScrollView for use inside PullToRefreshLayout. It also accepts scroll listeners of its
 * own interface type.
 */
package com.belvalin.baseframework.ui.view.widget.pull;

import android.content.Context;
import android.util.AttributeSet;

import com.belvalin.baseframework.ui.view.widget.MonitorScrollView;

/**
 * 可下拉刷新、上拉加载的 ScrollView，放在 PullToRefreshLayout 中，可监听滚动位置
 */
public class PullableScrollView extends MonitorScrollView {

    public PullableScrollView(Context context) {
        super(context);
    }

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMyScrollChangeListener(OnMyScrollChangeListener listener) {
        // Adapts the listener to the parent's interface by method reference. Passing null clears
        // the parent's listener rather than wrapping null.
        setOnMonitorScrollChangeListener(listener == null ? null : listener::onScrollChanged);
    }

    public interface OnMyScrollChangeListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
