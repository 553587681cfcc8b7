/*
 * Prompt dialog with an optional title, HTML-formatted content, and cancel and OK buttons that
 * both dismiss it by default. All views are bound in the constructor, so the setters work before
 * or after show.
 */
package com.belvalin.scsiservicepro.common.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.belvalin.scsiservicepro.R;

/**
 * 名称：提示确定框
 */
public class HintConfirmDialog extends Dialog {

    private Context mContext;
    private TextView tvTitel;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvOk;

    public HintConfirmDialog(@NonNull Context context, String title, String content) {
        super(context, R.style.dialog);
        mContext = context;
        // Must run before setContentView, because window features cannot be requested once content
        // is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_prompt_layout);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height of the content.
        this.getWindow().setLayout(-1, -2);

        tvTitel = (TextView) findViewById(R.id.tv_title);
        tvTitel.setText(title);

        tvContent = (TextView) findViewById(R.id.tv_content);
        tvContent.setText(Html.fromHtml(content));

        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvOk = (TextView) findViewById(R.id.tv_ok);

        // An empty title or content hides its view entirely rather than leaving a blank gap.
        if (TextUtils.isEmpty(title)) {
            tvTitel.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        }

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    public void setButtonText(String cancelText, String okText) {
        // Null or empty text keeps the button's current label.
        if (tvCancel != null && !TextUtils.isEmpty(cancelText)) {
            tvCancel.setText(cancelText);
        }
        if (tvOk != null && !TextUtils.isEmpty(okText)) {
            tvOk.setText(okText);
        }
    }


    /**
     * Replaces the default dismissing listener, so the given listener must dismiss the dialog
     * itself if it should close.
     */
    public void setCancelListener(View.OnClickListener listener) {
        if (tvCancel != null) {
            tvCancel.setOnClickListener(listener);
        }
    }

    /**
     * Same replacement for OK: the default dismiss is lost.
     */
    public void setOkListener(View.OnClickListener listener) {
        if (tvOk != null) {
            tvOk.setOnClickListener(listener);
        }
    }

    /**
     * Sets plain text, not HTML, and does not show the content view again if it was hidden for
     * empty content.
     */
    public void setContentText(String text){
        tvContent.setText(text);
    }
}
