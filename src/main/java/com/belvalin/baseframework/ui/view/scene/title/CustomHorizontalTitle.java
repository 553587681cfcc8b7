/*
 * Builds a title bar entirely in code: a left group with the back button and left title, a centred
 * title, and a right group with the new shortcut and then the shortcut. Every TextView starts GONE
 * and becomes visible only when a setter gives it text or an icon, so unused slots take no space.
 * The height is fixed in onMeasure whatever the layout params say.
 */
package com.belvalin.baseframework.ui.view.scene.title;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 横向标题栏：左侧返回按钮和左标题，中间标题，右侧两个快捷按钮。
 * 图标参数为 -1 时不显示图标，只显示文字。
 */
public class CustomHorizontalTitle extends RelativeLayout {

    private TextView mBack;
    private TextView mLeftTitle;
    private TextView mTitle;
    private TextView mShortcut;
    private TextView mNewShortcut;

    public CustomHorizontalTitle(Context context) {
        this(context, null);
    }

    public CustomHorizontalTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A horizontal LinearLayout keeps back and left title side by side; the order of addView
        // sets their left-to-right order.
        LinearLayout left = new LinearLayout(context);
        left.setGravity(Gravity.CENTER_VERTICAL);
        mBack = createText(context);
        mLeftTitle = createText(context);
        left.addView(mBack);
        left.addView(mLeftTitle);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(left, leftParams);

        mTitle = createText(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Centred in the whole bar, not between the two groups, so a long title can overlap the
        // side buttons.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(mTitle, titleParams);

        LinearLayout right = new LinearLayout(context);
        right.setGravity(Gravity.CENTER_VERTICAL);
        // mNewShortcut is added first, so it sits to the left of mShortcut at the right edge.
        mNewShortcut = createText(context);
        mShortcut = createText(context);
        right.addView(mNewShortcut);
        right.addView(mShortcut);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(right, rightParams);
    }

    /**
     * The bar is 48dp tall whatever its layout params say: the title frame adds its layout
     * without a parent, so the params in the layout file are lost.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 3.0, 48dp becomes 144px; the width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                (int) (48 * getResources().getDisplayMetrics().density), MeasureSpec.EXACTLY));
    }

    private TextView createText(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // 12dp of horizontal padding, for example 36px at density 3.0, widens each button's touch
        // area.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, 0, padding, 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setVisibility(GONE);
        return textView;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
        mTitle.setVisibility(VISIBLE);
    }

    public void setLeftTitle(String title) {
        mLeftTitle.setText(title);
        mLeftTitle.setVisibility(VISIBLE);
    }

    /**
     * 默认返回按钮：结束当前 Activity
     */
    public void setDefaultBack() {
        setButton(mBack, -1, "返回", new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A context that is not an Activity, such as a wrapper, is left alone, so the
                // click then does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    public void setBack(int icon, OnClickListener listener) {
        // With an icon the text is null and only the icon shows; with -1 the word "返回" appears
        // instead.
        setButton(mBack, icon, icon == -1 ? "返回" : null, listener);
    }

    public void setShortcut(int icon, String text, OnClickListener listener) {
        setButton(mShortcut, icon, text, listener);
    }

    public void setNewShortcut(int icon, String text, OnClickListener listener) {
        setButton(mNewShortcut, icon, text, listener);
    }

    private void setButton(TextView button, int icon, String text, OnClickListener listener) {
        button.setText(text);
        // A resource id of 0 clears the left drawable, which is how -1 becomes no icon. A given
        // icon sits to the left of any text.
        button.setCompoundDrawablesWithIntrinsicBounds(icon == -1 ? 0 : icon, 0, 0, 0);
        button.setOnClickListener(listener);
        // Calling a setter again replaces the text, icon and listener. Nothing in this class hides
        // a button again once it is shown.
        button.setVisibility(VISIBLE);
    }
}
