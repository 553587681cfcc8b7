/*
 * A CustomDialog whose Builder reuses build() but wraps the body in a ScrollView capped at half
 * the screen height, so long text scrolls while the title and buttons stay in view.
 */
package com.belvalin.scsiservicepro.controller;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

/**
 * 用户协议与隐私政策提示框：与 {@link CustomDialog} 相同，但正文放在限高（屏高一半）的滚动区内。
 */
public class AgreementTipsDialog extends CustomDialog {

    public AgreementTipsDialog(Context context) {
        super(context);
    }

    public static class Builder extends CustomDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public AgreementTipsDialog create() {
            AgreementTipsDialog dialog = new AgreementTipsDialog(context);
            build(dialog);
            return dialog;
        }

        @Override
        protected View wrapBody(View body) {
            // Half the screen height in pixels, for example 960 on a screen 1920 pixels high.
            final int maxHeight = context.getResources().getDisplayMetrics().heightPixels / 2;
            ScrollView scroll = new ScrollView(context) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    // Replaces the parent's height constraint with AT_MOST maxHeight, so the area
                    // shrinks to fit short text but never grows past the cap.
                    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
                }
            };
            scroll.addView(body);
            return scroll;
        }
    }
}
