/*
 * Error dialog with an optional title, HTML-formatted content and a single confirm button that
 * dismisses it unless setConfirmListener replaces that behavior.
 */
package com.belvalin.scsiservicepro.common.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.belvalin.scsiservicepro.R;

/**
 * 名称：提示确定框
 */
public class LoadingErrorDialog extends Dialog {

    private Context mContext;
    private TextView tvTitel;
    private TextView tvContent;
    private TextView tvConfirm;

    public LoadingErrorDialog(@NonNull Context context, String title, String content) {
        super(context, R.style.dialog);
        mContext = context;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading_layout);
        // Full width, with height wrapping the content.
        this.getWindow().setLayout(-1, -2);

        tvTitel = (TextView) findViewById(R.id.tv_title);
        tvTitel.setText(title);

        tvContent = (TextView) findViewById(R.id.tv_content);
        tvContent.setText(Html.fromHtml(content));

        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        // These sp sizes override the layout's sizes and scale with the user's font setting.
        tvTitel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvConfirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        if (TextUtils.isEmpty(title)) {
            tvTitel.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        }

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * cancelText becomes the confirm button's label; null or empty text keeps the current label.
     */
    public void setButtonText(String cancelText, String okText) {
        if (tvConfirm != null && !TextUtils.isEmpty(cancelText)) {
            tvConfirm.setText(cancelText);
        }

    }

    /**
     * Replaces the default dismiss, so the listener must close the dialog itself.
     */
    public void setConfirmListener(View.OnClickListener listener) {
        if (tvConfirm != null) {
            tvConfirm.setOnClickListener(listener);
        }
    }

    /**
     * Plain text, not HTML; a content view hidden for empty content stays hidden.
     */
    public void setContentText(String text) {
        tvContent.setText(text);
    }
}
