/*
 * Builds a centred dialog entirely in code. Builder collects a title, a plain message, a rich
 * content body and up to two buttons. create() makes the Dialog and passes it to build(), which
 * assembles a rounded white column of title, body and button row and sizes the window to four
 * fifths of the screen width. Subclasses change the dialog type through create() and the body
 * container through wrapBody().
 */
package com.belvalin.scsiservicepro.controller;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.baseframework.base.utils.DensityUtil;
import com.belvalin.scsiservicepro.R;

/**
 * 居中的提示对话框：标题、文字或富文本正文，底部一到两个按钮。由 {@link Builder} 创建。
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context, R.style.dialog);
    }

    /**
     * 按钮颜色传颜色资源 id；未设置的按钮不显示。按钮的监听为 null 时点击只关闭对话框。
     */
    public static class Builder {
        /**
         * Protected so that subclasses can create views and dialogs with it.
         */
        protected final Context context;
        private String title;
        private String message;
        private SpannableStringBuilder contentBody;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * Zero means not set; addButton then falls back to dark grey.
         */
        private int positiveTextColor;
        private int negativeTextColor;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * 富文本正文（可含可点击的链接），显示在文字正文之下。
         */
        public Builder setContentBody(SpannableStringBuilder contentBody) {
            this.contentBody = contentBody;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setPositiveTextColor(int colorRes) {
            positiveTextColor = colorRes;
            return this;
        }

        public Builder setNegativeTextColor(int colorRes) {
            negativeTextColor = colorRes;
            return this;
        }

        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog(context);
            build(dialog);
            return dialog;
        }

        /**
         * 正文视图；子类可包一层（如限高滚动）。
         */
        protected View wrapBody(View body) {
            return body;
        }

        /**
         * Called by create() with the new dialog; views added here appear on screen in the order
         * they are added, top to bottom.
         */
        protected void build(final Dialog dialog) {
            int dp16 = DensityUtil.dip2px(context, 16);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(DensityUtil.dip2px(context, 8));
            root.setBackground(bg);

            // A null or empty title adds no view, so the body sits directly below the rounded top
            // edge.
            if (!TextUtils.isEmpty(title)) {
                TextView titleView = text(title, 18, Color.BLACK);
                titleView.getPaint().setFakeBoldText(true);
                titleView.setPadding(dp16, dp16, dp16, 0);
                root.addView(titleView);
            }
            LinearLayout body = new LinearLayout(context);
            body.setOrientation(LinearLayout.VERTICAL);
            body.setPadding(dp16, dp16, dp16, dp16);
            // The plain message and the rich body are independent: either, both or neither may
            // appear.
            if (!TextUtils.isEmpty(message)) {
                body.addView(text(message, 15, Color.parseColor("#333333")));
            }
            if (contentBody != null) {
                TextView content = text(null, 14, Color.parseColor("#333333"));
                content.setGravity(Gravity.START);
                content.setText(contentBody);
                // LinkMovementMethod makes clickable spans respond to taps, and the transparent
                // highlight hides the tap flash.
                content.setMovementMethod(LinkMovementMethod.getInstance());
                content.setHighlightColor(Color.TRANSPARENT);
                body.addView(content);
            }
            // Only the body goes through wrapBody; the title and buttons stay outside any wrapper.
            root.addView(wrapBody(body));

            LinearLayout buttons = new LinearLayout(context);
            // The grey background shows through the 1-pixel top padding and the 1-pixel left
            // margin between buttons, which draws the divider lines.
            buttons.setBackgroundColor(Color.parseColor("#E5E5E5"));
            buttons.setPadding(0, 1, 0, 0);
            // Negative is added first, so when both buttons are set it sits on the left and
            // positive on the right.
            addButton(dialog, buttons, negativeText, negativeTextColor, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            addButton(dialog, buttons, positiveText, positiveTextColor, positiveListener, DialogInterface.BUTTON_POSITIVE);
            root.addView(buttons);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Example: on a screen 1080 pixels wide the dialog is 864 pixels wide; its height
            // follows the content.
            window.setLayout(context.getResources().getDisplayMetrics().widthPixels * 4 / 5,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        private void addButton(final Dialog dialog, LinearLayout buttons, String text, int colorRes,
                               final DialogInterface.OnClickListener listener, final int which) {
            // Only a null text skips the button; an empty string still adds a blank button.
            if (text == null) {
                return;
            }
            TextView button = text(text, 16, colorRes != 0
                    ? context.getResources().getColor(colorRes) : Color.parseColor("#333333"));
            button.setBackgroundColor(Color.WHITE);
            button.setMinHeight(DensityUtil.dip2px(context, 45));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // When a listener is given, the dialog is not dismissed here, so closing
                        // it is up to that listener.
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            // Zero width with weight 1 makes a single button fill the row and two buttons split it
            // equally.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            // Only the second button gets the 1-pixel left margin that forms the vertical divider.
            if (buttons.getChildCount() > 0) {
                lp.leftMargin = 1;
            }
            buttons.addView(button, lp);
        }

        private TextView text(String value, int sp, int color) {
            TextView view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setText(value);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            view.setTextColor(color);
            return view;
        }
    }
}
