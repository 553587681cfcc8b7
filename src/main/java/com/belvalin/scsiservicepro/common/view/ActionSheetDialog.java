/*
 * Builds a bottom-anchored choice sheet entirely in code. builder() creates the views and the
 * Dialog and must run before setTitle, setCancelable, setCanceledOnTouchOutside, addSheetItem or
 * show, because those methods use the fields it fills. Items are appended to a scrolling column
 * inside a rounded white panel, with a separate rounded cancel button below it. Every click
 * dismisses the dialog.
 */
package com.belvalin.scsiservicepro.common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belvalin.baseframework.base.utils.DensityUtil;
import com.belvalin.scsiservicepro.R;

/**
 * 底部弹出的选项表：标题、若干选项和“取消”。用法：new ActionSheetDialog(context).builder()...show()。
 */
public class ActionSheetDialog {

    private final Context context;
    /**
     * Null until builder() runs; every public method except the constructor and builder()
     * dereferences it.
     */
    private Dialog dialog;
    private TextView txtTitle;
    /**
     * Holds one TextView per added item; its child count gives the next item its number.
     */
    private LinearLayout sheetItems;

    public interface OnSheetItemClickListener {
        /**
         * @param which 选项序号，从 1 起
         */
        void onClick(int which);
    }

    /**
     * Each constant carries a hex colour string, which itemView parses with Color.parseColor.
     */
    public enum SheetItemColor {
        Blue("#037BFF");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int margin = DensityUtil.dip2px(context, 8);
        // No top padding. The 8 dp margin goes on the sides and bottom, and the same value
        // separates the panel from the cancel button.
        root.setPadding(margin, 0, margin, margin);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackground(roundRect());
        txtTitle = itemView("#8F8F8F", 13);
        // Hidden until setTitle supplies text, so a sheet without a title shows no empty row.
        txtTitle.setVisibility(View.GONE);
        panel.addView(txtTitle);
        // Wraps the items so that a long list can scroll inside the sheet.
        ScrollView scroll = new ScrollView(context);
        sheetItems = new LinearLayout(context);
        sheetItems.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(sheetItems);
        panel.addView(scroll);
        root.addView(panel);

        TextView cancel = itemView("#000000", 18);
        cancel.setText("取消");
        cancel.setBackground(roundRect());
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only dismisses; no listener is told about the cancel.
                dialog.dismiss();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = margin;
        root.addView(cancel, lp);

        dialog = new Dialog(context, R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // A transparent window background means only the rounded panel and the cancel button are
        // drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        // Full-width window pinned to the bottom edge, with its height fitted to the content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        txtTitle.setText(title);
        txtTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 追加一项；点击后关闭选项表再回调。
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, final OnSheetItemClickListener listener) {
        // The count is read before this item is added, so numbering starts at 1: the first item
        // gets 1 and the third gets 3.
        final int which = sheetItems.getChildCount() + 1;
        TextView item = itemView(color.color, 18);
        item.setText(strItem);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling the listener, so the listener runs while the sheet is
                // already closing.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(which);
                }
            }
        });
        sheetItems.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }

    private TextView itemView(String color, int sp) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        // Each row is at least 45 dp tall, converted to pixels.
        view.setMinHeight(DensityUtil.dip2px(context, 45));
        return view;
    }

    private GradientDrawable roundRect() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(DensityUtil.dip2px(context, 10));
        return bg;
    }
}
