/*
 * A ListView with no added behaviour, used as the scrollable child of PullToRefreshLayout, which
 * checks its top and bottom through canScrollVertically.
 */
package com.belvalin.baseframework.ui.view.widget.pull;

import android.content.Context;
import android.widget.ListView;
import android.util.AttributeSet;

/**
 * 可下拉刷新、上拉加载的 ListView，放在 PullToRefreshLayout 中
 */
public class PullableListView extends ListView {

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
