/*
 * Wraps one scrollable child between a header and a footer TextView, and moves all three together
 * when the user drags past the child's top or bottom. dispatchTouchEvent turns finger moves into
 * pullDownY or pullUpY and a state. requestLayout then re-runs onLayout, which shifts the views by
 * those offsets. Releasing beyond refreshDist calls the listener, and refreshFinish or
 * loadmoreFinish shows a result before resetting after HIDE_DELAY. The child must be declared in
 * the layout file, because onFinishInflate takes child 0 before it adds the header and footer.
 */
package com.belvalin.baseframework.ui.view.widget.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载布局。布局文件中只放一个可滚动的子控件（如 PullableListView、PullableScrollView、
 * PullRecyclerView），子控件滚到顶部时可下拉刷新，滚到底部时可上拉加载；刷新头和加载尾由本控件创建。
 */
public class PullToRefreshLayout extends ViewGroup {

    /**
     * refreshFinish、loadmoreFinish 的结果：成功、失败；loadmoreFinish 另有 2 表示已无更多数据
     */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    /**
     * Only INIT and the two RELEASE_ states follow the finger. REFRESHING, LOADING and DONE ignore
     * moves until finish resets the state to INIT.
     */
    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    private static final int DONE = 5;

    /**
     * 结果文字显示多久后收起，毫秒
     */
    private static final long HIDE_DELAY = 500;

    private int state = INIT;
    private OnRefreshListener mListener;
    private boolean canLoadMore = true;
    private TextView headView;
    private TextView loadView;
    private View pullableView;
    /**
     * 刷新、加载的触发距离，也是头尾的高度
     */
    private final int refreshDist;
    /**
     * pullDownY stays at or above 0 and pullUpY at or below 0. Their sum is the vertical offset
     * that onLayout applies.
     */
    private float pullDownY;
    private float pullUpY;
    /**
     * The y of the previous touch event, so each move adds only its own delta.
     */
    private float lastY;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 60dp in pixels; for example, 180 px at density 3.
        refreshDist = (int) (60 * getResources().getDisplayMetrics().density);
        headView = createTipView(context);
        loadView = createTipView(context);
        // Fills both views with their idle prompt texts.
        setState(INIT);
    }

    private TextView createTipView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The scrollable view comes from the layout file. The header and footer are appended after
        // it, so index 0 stays the content.
        pullableView = getChildAt(0);
        addView(headView);
        addView(loadView);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * 是否允许上拉加载
     */
    public void setLoadMoreState(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /**
     * 刷新结束，显示结果后收起刷新头
     *
     * @param refreshResult SUCCEED 或 FAIL
     */
    public void refreshFinish(int refreshResult) {
        // This text stays visible through DONE until the delayed reset calls setState(INIT), which
        // puts the pull prompt back.
        headView.setText(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
        finish();
    }

    /**
     * 加载结束，显示结果后收起加载尾
     *
     * @param loadResult SUCCEED、FAIL 或 2（已无更多数据）
     */
    public void loadmoreFinish(int loadResult) {
        // Any value other than SUCCEED and FAIL shows the no-more-data text.
        loadView.setText(loadResult == SUCCEED ? "加载成功" : loadResult == FAIL ? "加载失败" : "没有更多数据了");
        finish();
    }

    private void finish() {
        // DONE blocks new drags while the result is shown, because move handling runs only in INIT
        // and the RELEASE states.
        state = DONE;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Zeroing both offsets and relaying out slides the header and footer back out of
                // the visible area.
                pullDownY = 0;
                pullUpY = 0;
                setState(INIT);
                requestLayout();
            }
        }, HIDE_DELAY);
    }

    private void setState(int state) {
        this.state = state;
        // Every state change rewrites both texts, so the header and footer always match the
        // current state.
        headView.setText(state == RELEASE_TO_REFRESH ? "释放立即刷新" : state == REFRESHING ? "正在刷新..." : "下拉刷新");
        loadView.setText(state == RELEASE_TO_LOAD ? "释放立即加载" : state == LOADING ? "正在加载..." : "上拉加载更多");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 拉动距离为手指移动的一半
                float dy = (ev.getY() - lastY) / 2;
                lastY = ev.getY();
                // Moves during REFRESHING, LOADING or DONE reach the child unchanged.
                if (state != INIT && state != RELEASE_TO_REFRESH && state != RELEASE_TO_LOAD) {
                    break;
                }
                // A pull-down that has begun keeps going even when the finger moves back up,
                // clamped at 0. A new one starts only on a downward move, with no pull-up active,
                // while the child is at its top. For example, a 40 px finger move gives dy 20;
                // with refreshDist 180 the state stays INIT until pullDownY reaches 180.
                if (pullDownY > 0 || (dy > 0 && pullUpY == 0 && !pullableView.canScrollVertically(-1))) {
                    pullDownY = Math.max(0, pullDownY + dy);
                    setState(pullDownY >= refreshDist ? RELEASE_TO_REFRESH : INIT);
                } else if (canLoadMore && (pullUpY < 0 || (dy < 0 && !pullableView.canScrollVertically(1)))) {
                    pullUpY = Math.min(0, pullUpY + dy);
                    setState(-pullUpY >= refreshDist ? RELEASE_TO_LOAD : INIT);
                } else {
                    break;
                }
                // Re-runs onLayout so the new offset shows at once.
                requestLayout();
                // 拉动时子控件不再处理这次触摸
                ev.setAction(MotionEvent.ACTION_CANCEL);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release past the threshold pins the header or footer at exactly refreshDist
                // and notifies the listener. A release in INIT snaps back to 0. Other states keep
                // their offsets.
                if (state == RELEASE_TO_REFRESH) {
                    pullDownY = refreshDist;
                    setState(REFRESHING);
                    if (mListener != null) {
                        // The header stays pinned in REFRESHING until refreshFinish is called.
                        mListener.onRefresh(this);
                    }
                } else if (state == RELEASE_TO_LOAD) {
                    pullUpY = -refreshDist;
                    setState(LOADING);
                    if (mListener != null) {
                        mListener.onLoadMore();
                    }
                } else if (state == INIT) {
                    pullDownY = 0;
                    pullUpY = 0;
                }
                requestLayout();
                break;
        }
        // The event always reaches the children, as a cancel while pulling. Returning true keeps
        // the rest of the gesture coming to this layout.
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The layout takes the child's size. The header and footer are given the full width spec
        // and exactly refreshDist of height.
        measureChild(pullableView, widthMeasureSpec, heightMeasureSpec);
        int tipSpec = MeasureSpec.makeMeasureSpec(refreshDist, MeasureSpec.EXACTLY);
        headView.measure(widthMeasureSpec, tipSpec);
        loadView.measure(widthMeasureSpec, tipSpec);
        setMeasuredDimension(resolveSize(pullableView.getMeasuredWidth(), widthMeasureSpec),
                resolveSize(pullableView.getMeasuredHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // With pullDownY = 180, the header spans 0 to 180 and the content starts at 180. With
        // pullUpY = -180, the content rises by 180 and the footer follows its bottom. At rest, the
        // header and footer lie just outside the layout's bounds.
        int offset = (int) (pullDownY + pullUpY);
        int contentBottom = offset + pullableView.getMeasuredHeight();
        headView.layout(0, offset - refreshDist, getMeasuredWidth(), offset);
        pullableView.layout(0, offset, pullableView.getMeasuredWidth(), contentBottom);
        loadView.layout(0, contentBottom, getMeasuredWidth(), contentBottom + refreshDist);
    }

    public interface OnRefreshListener {
        /**
         * 下拉刷新
         */
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        /**
         * 上拉加载
         */
        void onLoadMore();
    }
}
