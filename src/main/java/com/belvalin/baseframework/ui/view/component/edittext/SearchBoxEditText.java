/*
 * A search bar with an input field, a clear icon and a cancel action. Each text change is trimmed,
 * toggles the clear icon and, when a listener has been set, is reported through
 * OnEditBoxChangedListener.onEdited. The cancel action calls AppManager's finishCurrActivity and
 * does not touch the field. getInputValue returns the same trimmed text.
 */
package com.belvalin.baseframework.ui.view.component.edittext;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.baseframework.R;
import com.belvalin.baseframework.base.listener.OnEditBoxChangedListener;
import com.belvalin.baseframework.base.utils.AppManager;

/**
 * @function 搜索框
 */
public class SearchBoxEditText extends LinearLayout {

    EditText mInputContent;
    TextView mCancelAction;
    ImageView mInputCancel;

    OnEditBoxChangedListener mListener;

    public SearchBoxEditText(Context context) {
        // Chains to the two-argument constructor, so initView runs once.
        this(context, null);
    }

    public SearchBoxEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchBoxEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView (Context context) {

        LayoutInflater.from(context).inflate(R.layout.layout_search_box, this);
        mInputContent = findViewById(R.id.input_content);
        mInputContent.setFocusable(true);
        // Focus is requested during construction, while the field is first being set up.
        mInputContent.requestFocus();
        // The clear icon keeps the visibility the layout declares until the first text change.
        mInputCancel = findViewById(R.id.input_cancel);
        mCancelAction = findViewById(R.id.cancel_action);

        mInputCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires the watcher, which hides this icon and reports "" to
                // the listener.
                mInputContent.setText("");
            }
        });


        mCancelAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().finishCurrActivity();
            }
        });

        mInputContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed once and used for both the icon and the listener, so "  ab " is reported
                // as "ab".
                String text = mInputContent.getText().toString().trim();
                if(TextUtils.isEmpty(text)) {
                    mInputCancel.setVisibility(View.GONE);
                } else {
                    mInputCancel.setVisibility(View.VISIBLE);
                }

                // The listener is optional; changes made before one is set are not reported.
                if (mListener!=null) {
                    mListener.onEdited(text);
                }

            }
        });

    }

    /**
     * Keeps a single listener: a later call replaces the earlier one, and null stops reports.
     */
    public void setOnEditBoxChangedListener (OnEditBoxChangedListener listener) {
        this.mListener = listener;
    }


    public String getInputValue () {
        return mInputContent.getText().toString().trim();
    }
}
