/*
 * A RecyclerView with no added behaviour, used as the scrollable child of PullToRefreshLayout,
 * which checks its top and bottom through canScrollVertically.
 */
package com.belvalin.baseframework.ui.view.widget.pull;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 可下拉刷新、上拉加载的 RecyclerView，放在 PullToRefreshLayout 中
 */
public class PullRecyclerView extends RecyclerView {

    public PullRecyclerView(Context context) {
        super(context);
    }

    public PullRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
