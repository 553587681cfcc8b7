/*
 * Shrinks the activity's content view to the visible area while the soft keyboard is showing, for
 * full-screen windows that the system does not resize. assistActivity attaches a global layout
 * listener to the first child of android.R.id.content, so it has to be called after
 * setContentView. The listener keeps the helper object alive.
 */
package com.belvalin.scsiservicepro.common.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 全屏（沉浸式）页面中 adjustResize 不生效时，软键盘弹出后手动缩小内容区高度，避免输入框被遮挡。
 */
public class AndroidBug5497Work {

    private final View mChildOfContent;
    private final FrameLayout.LayoutParams frameLayoutParams;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Work(activity);
    }

    private AndroidBug5497Work(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    /**
     * 可见区域高度变化时，键盘占去超过屏幕四分之一即视为弹出，内容区高度改为可见高度；否则恢复全高。
     */
    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom;
        // usableHeightPrevious starts at 0, so the first layout always runs; later layouts act
        // only when the visible bottom edge moves.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // With a 1920-pixel root and the visible frame ending at 1100, the difference of 820
            // exceeds 480, so the height becomes 1100. When the frame ends at 1920 again, the
            // difference is 0 and full height returns.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
