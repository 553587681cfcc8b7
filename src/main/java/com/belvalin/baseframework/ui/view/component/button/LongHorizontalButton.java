/*
 * A centred text button of fixed text size and height, which every constructor applies.
 */
package com.belvalin.baseframework.ui.view.component.button;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.belvalin.baseframework.base.utils.DensityUtil;

/**
 * @function 长按钮
 */
public class LongHorizontalButton extends AppCompatTextView{

    public LongHorizontalButton(Context context) {
        super(context);
        initView();
    }

    public LongHorizontalButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LongHorizontalButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs after the superclass constructor, so these values override any textSize, height or
     * gravity given in XML. setTextSize(15) is in sp, and the height of 40 goes through
     * DensityUtil.dip2px.
     */
    private void initView () {
        setTextSize(15);
        setHeight(DensityUtil.dip2px(getContext(), 40));
        setGravity(Gravity.CENTER);
    }

}
