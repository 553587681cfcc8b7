/*
 * A RadioButton whose top compound drawable can be set from a drawable resource and one square
 * size; the constructors only pass through to AppCompatRadioButton.
 */
package com.belvalin.baseframework.ui.view.component.button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

import com.belvalin.baseframework.base.utils.DensityUtil;

/**
 * 可设置顶部图标及其尺寸(dp)的 RadioButton
 */
public class CustomRadioButton extends AppCompatRadioButton {


    public CustomRadioButton(Context context) {
        super(context);
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTopDrawable (int resId, int size) {
        // Bounds are set before setCompoundDrawables because that call draws with the drawable's
        // current bounds. Both sides use DensityUtil.dip2px of size, and the left, right and
        // bottom drawables are cleared.
        Drawable topDrawable = getResources().getDrawable(resId);
        topDrawable.setBounds(0, 0, DensityUtil.dip2px(getContext(), size), DensityUtil.dip2px(getContext(), size));
        setCompoundDrawables(null, topDrawable, null, null);
    }
}
