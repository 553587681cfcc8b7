/*
 * Extends LinearLayout to animate its height between a preset collapsed height and the natural
 * height of its content. onMeasure records the unconstrained content height as expandedHeight, and
 * it forces collapsedHeight exactly while the view is collapsed and that value is positive. expand
 * and collapse start an animation that rewrites the layout params height on each frame and
 * requests layout. isExpanded flips as soon as an animation starts, not when it finishes.
 */
package com.belvalin.scsiservicepro.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public class ExpandableLayout extends LinearLayout {
    /**
     * A value of 0 means no preset height, so onMeasure leaves the collapsed size alone.
     */
    private int collapsedHeight = 0;
    private int expandedHeight = 0;
    /**
     * Assigning this directly changes what onMeasure does without running any animation.
     */
    public boolean isExpanded = false;
    private long animationDuration = 300;

    public ExpandableLayout(Context context) {
        super(context);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED height lets the children take their full height, and this is read before
        // the next pass overwrites the measured size.
        super.onMeasure(widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // 测量展开后的高度
        expandedHeight = getMeasuredHeight();
        // This pass with the parent's real spec sets the size that is normally used.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // A third pass runs only when the view is collapsed with a preset height.
        if (!isExpanded && collapsedHeight > 0) {
            // 收起状态下使用预设高度
            super.onMeasure(widthMeasureSpec,
                    View.MeasureSpec.makeMeasureSpec(collapsedHeight, View.MeasureSpec.EXACTLY));
        }
    }

    public void setCollapsedHeight(int height) {
        this.collapsedHeight = height;
    }

    public void setAnimationDuration(long duration) {
        this.animationDuration = duration;
    }

    public void toggle() {
        if (isExpanded) {
            collapse();
        } else {
            expand();
        }
    }

    public void expand() {
        if (isExpanded) return;
        // 从收起高度开始展开
        ViewGroup.LayoutParams params = getLayoutParams();
        // The params are set to the collapsed height first, so the animation starts from that size
        // even if they were WRAP_CONTENT.
        params.height = collapsedHeight;
        requestLayout();

        // expandedHeight is whatever the last onMeasure computed, and it is 0 before the first
        // measure.
        ExpandAnimation animation = new ExpandAnimation(collapsedHeight, expandedHeight);
        startAnimation(animation);
        isExpanded = true;

    }

    public void collapse() {
        if (!isExpanded) return;

        // Collapsing starts from the last measured full height, not from the current params
        // height.
        ExpandAnimation animation = new ExpandAnimation(expandedHeight, collapsedHeight);
        startAnimation(animation);
        isExpanded = false;
    }

    private class ExpandAnimation extends Animation {
        private final int startHeight;
        private final int targetHeight;

        public ExpandAnimation(int startHeight, int targetHeight) {
            this.startHeight = startHeight;
            this.targetHeight = targetHeight;
            // The duration is read here, so setAnimationDuration affects only animations created
            // afterwards.
            setDuration(animationDuration);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear interpolation truncated to an int; with a start of 100 and a target of 400,
            // the height at time 0.5 is 250.
            int newHeight = (int) (startHeight + (targetHeight - startHeight) * interpolatedTime);

            // These are the enclosing ExpandableLayout's params, so each frame resizes the whole
            // view.
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = newHeight;
            requestLayout();
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }
}
