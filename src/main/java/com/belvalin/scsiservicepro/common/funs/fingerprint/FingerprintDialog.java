/*
 * Builds a fingerprint prompt dialog in code: a white vertical layout holding a title, a hint and
 * a cancel text, shown at the caller's width. Because the dialog is not cancelable, neither the
 * back key nor an outside touch closes it. The caller has to close it through the returned Dialog.
 */
package com.belvalin.scsiservicepro.common.funs.fingerprint;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.baseframework.base.utils.DensityUtil;

/**
 * 指纹验证提示框，只有一个“取消”按钮，点按后由 cancelListener 处理
 */
public class FingerprintDialog {

    public static Dialog show(Activity activity, int width, String title, View.OnClickListener cancelListener) {
        // 16dp in pixels, used both as the layout padding and as the gap below the title and the
        // hint.
        int padding = DensityUtil.dip2px(activity, 16);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(text(activity, title, 18, Color.BLACK, padding));
        layout.addView(text(activity, "请验证已录入的指纹", 14, Color.GRAY, padding));
        // The cancel text gets no bottom padding because it is the last view.
        TextView cancel = text(activity, "取消", 16, Color.rgb(0x1b, 0x7a, 0xe2), 0);
        cancel.setOnClickListener(cancelListener);
        layout.addView(cancel);

        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        // The transparent window background lets only the white layout show. The width is applied
        // to the window after show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    private static TextView text(Activity activity, String text, int sizeSp, int color, int bottom) {
        TextView view = new TextView(activity);
        view.setText(text);
        // setTextSize with a plain number treats the value as sp.
        view.setTextSize(sizeSp);
        view.setTextColor(color);
        view.setPadding(0, 0, 0, bottom);
        return view;
    }
}
