/*
 * Draws a row of page marks and highlights the current one. setSize builds one RadioButton per
 * mark, each inside its own LinearLayout child, using the style stored by setIndicatorStyle, so
 * the style must be set first. focus checks the chosen button. In RECTANGLE style it also doubles
 * that button's width and records focusIndex, which onLayout reads to give that child twice the
 * width. onMeasure sizes the view from indicatorSize, not from the children.
 */
package com.belvalin.baseframework.ui.view.component.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.belvalin.baseframework.R;
import com.belvalin.baseframework.base.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 滑动子页时的标记
 */
public class SlideIndicator extends RadioGroup {
    /**
     * Style values for setIndicatorStyle. setSize only tests for CIRCLE, so any other value gets
     * the rectangle sizes and drawable there, while setSize, onLayout and focus widen a mark only
     * for RECTANGLE.
     */
    public static final int CIRCLE = 0;
    public static final int RECTANGLE = 1;
    /**
     * 标记的个数
     */
    private int indicatorSize;

    /**
     * 标记间的宽
     */
    private final int mPadding = 5;
    /**
     * 一个标记的宽高
     */
    private int mItemWidth = 5;
    private int mItemHeight = 5;

    // 样式 默认为圈圈
    private int indicatorStyle = CIRCLE;

    /**
     * Inner RadioButtons in mark order, so entry i is the button inside child i; setSize refills
     * it and focus reads it.
     */
    private List<RadioButton> buttonList = new ArrayList();

    // 获得焦点的位置
    private int focusIndex = 0;

    public SlideIndicator(Context context) {
        super(context, null);
    }

    public SlideIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 测量
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int itemWidth = DensityUtil.dip2px(getContext(), mItemWidth);
        int itemHeight = DensityUtil.dip2px(getContext(), mItemHeight);

        int padding = DensityUtil.dip2px(getContext(), 5);
        // 计算整个标志点的宽度
        int fullWidth = (indicatorSize + 1) * itemWidth + (indicatorSize - 1) * padding;
        // The width allows indicatorSize + 1 item widths, the extra one for the doubled focused
        // rectangle, plus one gap between each pair. With 3 marks and 10 px items and gaps this is
        // 4 * 10 + 2 * 10 = 60 px. In CIRCLE style no mark is widened, so that extra width stays
        // empty after the last mark.
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(fullWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
    }

    /**
     * 元素的摆放
     */
    @Override
    protected void onLayout(boolean b, int i, int i2, int i3, int i4) {
        int childCount = getChildCount();
        int itemWidth = DensityUtil.dip2px(getContext(), mItemWidth);
        int itemHeight = DensityUtil.dip2px(getContext(), mItemHeight);
        int padding = DensityUtil.dip2px(getContext(), 5);
        int left = 0;
        // With 10 px items and gaps in RECTANGLE style focused on 0, child 0 covers 0 to 20 and
        // child 1 starts at 30.
        for (int j = 0; j < childCount; j++) {
            View child = getChildAt(j);
            int temp = itemWidth;
            if (RECTANGLE == this.indicatorStyle && j == focusIndex) {
                temp = 2 * itemWidth;
            }
            int right = left + temp;
            child.layout(left, 0, right, itemHeight);
            left = right + padding;
        }
    }

    /**
     * 设置当前页，变换激活状态
     *
     * @param index 焦点位置
     */
    public void focus(int index) {
        // 改变获得焦点的边框状态
        for (int i = 0; i < indicatorSize; i++) {
            // The buttons sit inside LinearLayout wrappers, not directly in this RadioGroup, so
            // the group does not keep one checked and each state is set here. An index outside 0
            // to indicatorSize - 1 leaves every mark unchecked.
            if (i == index) {
                buttonList.get(i).setChecked(true);
            } else {
                buttonList.get(i).setChecked(false);
            }
        }
        // 改变形状放大，需重新绘制
        if (RECTANGLE == indicatorStyle) {
            // An out-of-range index makes get throw IndexOutOfBoundsException after the checked
            // states have already changed. If index equals focusIndex, both steps act on one
            // button and the doubling runs last, so it stays wide.
            RadioButton preButton = buttonList.get(focusIndex);
            RadioButton curButton = buttonList.get(index);

            // 先处理preButton，变回原状
            ViewGroup.LayoutParams layoutParams = preButton.getLayoutParams();
            layoutParams.width = DensityUtil.dip2px(getContext(), mItemWidth);
            preButton.setLayoutParams(layoutParams);

            // 处理当前button焦点放大
            ViewGroup.LayoutParams layoutParams1 = curButton.getLayoutParams();
            layoutParams1.width = DensityUtil.dip2px(getContext(), 2 * mItemWidth);
            curButton.setLayoutParams(layoutParams1);


            // onLayout widens the child at focusIndex, so it must hold the new index before the
            // requested layout pass.
            focusIndex = index;

            // 使效果生效
            invalidate();
            requestLayout();
        }
    }

    /**
     * 根据指定数量创建标记。
     *
     * @param size 标志点的数量
     */
    public void setSize(int size) {
        this.indicatorSize = size;

        // The item size and drawable for every mark are fixed here, so a later setIndicatorStyle
        // leaves them as they are until setSize runs again.
        if (indicatorStyle == 0) {
            mItemWidth = 5;
            mItemHeight = 5;
        } else {
            mItemWidth = 5;
            mItemHeight = 2;
        }

        buttonList.clear();
        removeAllViews();
        // 默认焦点为第一个按钮
        focusIndex = 0;
        for (int j = 0; j < indicatorSize; j++) {
            RadioButton view = new RadioButton(getContext());

            // 矩形样式下第一个长度为2倍
            ViewGroup.LayoutParams params = RECTANGLE == indicatorStyle && j == focusIndex ?
                    new ViewGroup.LayoutParams(
                            DensityUtil.dip2px(getContext(), 2 * mItemWidth),
                            DensityUtil.dip2px(getContext(), mItemHeight)) :
                    new ViewGroup.LayoutParams(
                            DensityUtil.dip2px(getContext(), mItemWidth),
                            DensityUtil.dip2px(getContext(), mItemHeight));
            view.setLayoutParams(params);
            view.setButtonDrawable(null);
            if (indicatorStyle == 0) {
                view.setBackgroundResource(R.drawable.circle_indicator_selector);
            } else {
                view.setBackgroundResource(R.drawable.indicator_selector);
            }
            buttonList.add(view);

            // 第一个为获得焦点
            if (j == focusIndex) {
                view.setChecked(true);
            } else {
                view.setChecked(false);
            }

            // The wrapper is the child that onLayout positions and sizes; the button keeps its own
            // layout-param width inside it.
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            linearLayout.addView(view);
            addView(linearLayout);
        }
    }

    /**
     * 设置标记items样式
     *
     * @param indicatorStyle 样式
     */
    public void setIndicatorStyle(int indicatorStyle) {
        // Only stores the value; onLayout and focus read it at once, but sizes and drawables
        // change at the next setSize.
        this.indicatorStyle = indicatorStyle;
    }
}
