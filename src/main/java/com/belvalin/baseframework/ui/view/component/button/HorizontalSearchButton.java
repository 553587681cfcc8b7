/*
 * A one-child container that holds the inflated search button layout, whose icon, hint colour and
 * background refreshUI can restyle. initView fixes the margins and item height in pixels.
 * onMeasure records the offered width and forces the height. onLayout places the single child
 * inside those margins using the width stored during measuring.
 */
package com.belvalin.baseframework.ui.view.component.button;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.baseframework.R;
import com.belvalin.baseframework.base.utils.DensityUtil;

/**
 * @function 搜索按钮
 */
public class HorizontalSearchButton extends LinearLayout {

    ImageView searchIcon;
    TextView searchText;
    LinearLayout layoutSearch;
    /**
     * Pixel offsets and item height are set once in initView. horizontalMargin is 0, so the child
     * spans the full width.
     */
    int horizontalMargin;
    int verticalMargin;
    int mItemHeight;
    /**
     * Width taken from the last width spec in onMeasure and read by onLayout.
     */
    int mFullWidth;


    public HorizontalSearchButton (Context context) {
        this(context, null);
    }

    public HorizontalSearchButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HorizontalSearchButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView (Context context) {

        horizontalMargin = 0;
        verticalMargin = DensityUtil.dip2px(context, 15);
        mItemHeight = DensityUtil.dip2px(context, 35);

        View view = View.inflate(context, R.layout.layout_search_button, null);
        layoutSearch = view.findViewById(R.id.layout_search);
        searchIcon = view.findViewById(R.id.search_tip);
        searchText = view.findViewById(R.id.search_hint);

        addView(view);

    }

    /**
     * colorId is a colour resource resolved with getColor. resId and backGround are resource ids
     * applied directly.
     */
    public void refreshUI (int resId, int colorId, int backGround) {
        searchIcon.setImageResource(resId);
        searchText.setTextColor(getResources().getColor(colorId));
        layoutSearch.setBackgroundResource(backGround);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        mFullWidth = MeasureSpec.getSize(widthMeasureSpec);

        // Height is forced to one item plus a margin above and below, e.g. 15 + 35 + 15 = 65dp
        // through dip2px, whatever height the parent asks for.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(verticalMargin * 2 + mItemHeight, MeasureSpec.EXACTLY);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // 单item长度
        int width = mFullWidth - horizontalMargin * 2;

        // The inflated layout is the only child added, so it is at index 0. With horizontalMargin
        // 0 it runs from x 0 to mFullWidth and from y 15dp to 50dp.
        View itemView = getChildAt(0);
        itemView.layout(horizontalMargin, verticalMargin, horizontalMargin + width, verticalMargin+mItemHeight);
    }
}
