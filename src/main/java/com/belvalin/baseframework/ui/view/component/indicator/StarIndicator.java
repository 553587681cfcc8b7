/*
 * Shows a five-star rating row. setStar rebuilds five ImageView children, filled for the first
 * size stars and unfilled for the rest. onMeasure and onLayout then place them side by side with
 * no gaps, using the fixed item size. The view's own size comes from the constants alone, so it is
 * the same before any setStar call.
 */
package com.belvalin.baseframework.ui.view.component.indicator;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belvalin.baseframework.R;
import com.belvalin.baseframework.base.utils.DensityUtil;

/**
 * 自定义星级评定控件。最大等级：5级
 */
public class StarIndicator extends ViewGroup {

    private final int STAR_SIZE = 5;

    private final int ITEM_WIDTH = 8;
    private final int ITEM_HEIGHT = 8;

    public StarIndicator(Context context) {
        super(context, null);
    }

    public StarIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public StarIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 测量
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are measured, but onLayout ignores their measured size and uses the fixed item
        // size.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int itemWidth = DensityUtil.dip2px(getContext(), ITEM_WIDTH);
        int itemHeight = DensityUtil.dip2px(getContext(), ITEM_HEIGHT);
        // Five item widths: if 8 converts to 16 px, the row is 80 px wide and 16 px tall.
        int fullWidth = STAR_SIZE * itemWidth;
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(fullWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
    }

    /**
     * 元素的摆放
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int itemWidth = DensityUtil.dip2px(getContext(), ITEM_WIDTH);
            int itemHeight = DensityUtil.dip2px(getContext(), ITEM_HEIGHT);
            // With 16 px items the third star (i = 2) covers 32 to 48.
            int left = i * itemWidth;
            int right = (i + 1) * itemWidth;
            child.layout(left, 0, right, itemHeight);
        }
    }

    /**
     * 设置点亮的星星个数，超过最大等级时按最大等级显示
     */
    public void setStar(int size) {
        // Values above five are capped, and zero or a negative value leaves every star unfilled.
        if (size > STAR_SIZE) {
            size = STAR_SIZE;
        }
        // Old children are removed first, so after each call the row holds exactly five stars.
        removeAllViews();
        for (int i = 0; i < STAR_SIZE; i++) {
            ImageView view = new ImageView(getContext());
            int itemWidth = DensityUtil.dip2px(getContext(), ITEM_WIDTH);
            int itemHeight = DensityUtil.dip2px(getContext(), ITEM_HEIGHT);
            view.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, itemHeight));
            // CENTER_INSIDE shrinks a larger image to fit the cell, keeps its aspect ratio and
            // centers it.
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            if (i < size) {
                view.setImageResource(R.drawable.img_star_fill);
            } else {
                view.setImageResource(R.drawable.img_star_unfill);
            }
            addView(view);
        }
    }
}
