/*
 * A ViewGroup that places chip-style labels left to right and wraps to a new row when the next
 * chip does not fit. setLabels rebuilds all children from a list. Each chip is a horizontal
 * LinearLayout holding a text view and a delete mark. onMeasure and onLayout apply the same
 * wrapping rule with the same spacing, so the measured size matches where the chips are placed.
 * Tapping the text reports to the listener from setOnLabelClickListener; tapping the mark reports
 * to the callback passed to setLabels.
 */
package com.belvalin.scsiservicepro.common.view.labels;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.baseframework.base.utils.DensityUtil;

import java.util.List;

/**
 * 流式标签：按行排开，放不下换行。每个标签由文字和右侧的“×”组成，点文字与点“×”分别回调。
 */
public class LabelsView extends ViewGroup {

    /**
     * Gap in pixels (8 dp), used both between chips in a row and between rows.
     */
    private final int space;
    /**
     * Read at click time, so a listener set after setLabels still receives clicks.
     */
    private OnLabelClickListener onLabelClickListener;

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        space = DensityUtil.dip2px(context, 8);
    }

    /**
     * 用 labels 重建全部标签。
     */
    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider, final LabelsCallBack callBack) {
        // Clears the old chips first; a null or empty list leaves the view empty.
        removeAllViews();
        if (labels == null) {
            return;
        }
        int padding = DensityUtil.dip2px(getContext(), 6);
        for (int i = 0; i < labels.size(); i++) {
            final int position = i;
            final T data = labels.get(i);
            LinearLayout item = new LinearLayout(getContext());
            item.setGravity(Gravity.CENTER_VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.parseColor("#F2F2F2"));
            // The corner radius is three times the 6 dp padding, that is 18 dp.
            bg.setCornerRadius(padding * 3);
            item.setBackground(bg);
            // The left padding is doubled to 12 dp; the right side also gets the delete mark's own
            // horizontal padding.
            item.setPadding(padding * 2, padding, padding, padding);

            final TextView label = new TextView(getContext());
            label.setTextColor(Color.parseColor("#333333"));
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            label.setMaxLines(1);
            // The provider receives the TextView itself, so it can style the view as well as
            // return its text.
            label.setText(provider.getLabelText(label, position, data));
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onLabelClickListener != null) {
                        onLabelClickListener.onLabelClick(label, data, position);
                    }
                }
            });
            item.addView(label);

            TextView delete = new TextView(getContext());
            delete.setText("×");
            delete.setTextColor(Color.parseColor("#999999"));
            delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            delete.setPadding(padding, 0, padding, 0);
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        // Passes the text currently shown, not the data object, together with the
                        // position captured when the chip was built.
                        callBack.onLabelsRight(label.getText().toString(), position);
                    }
                }
            });
            item.addView(delete);
            addView(item);
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        onLabelClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width left for children after this view's own horizontal padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each chip may be at most one full row wide and takes whatever height it needs.
            child.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Wraps only when the row already holds a chip. Example: with maxWidth 300, space 8
            // and chips 120 and 200 wide, x is 128 after the first chip; 128 + 200 > 300, so the
            // second chip starts row two.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + space;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + space;
            // Subtracting space drops the trailing gap, so usedWidth is the content width of the
            // widest row.
            usedWidth = Math.max(usedWidth, x - space);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        // resolveSize lets an exact or tighter parent constraint override the computed size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right limit in local coordinates: the view's width minus its right padding.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            // Same test as in onMeasure, shifted by the left padding, so rows break at the same
            // chips that were measured.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + space;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w + space;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
