/*
 * An account input row inflated from a layout: an EditText limited to ASCII letters and digits, a
 * label icon and a clear button. A TextWatcher shows the clear button only while the trimmed text
 * is non-empty. The clear button empties the field, which then hides the button again through that
 * watcher. Callers style the row with setResources and read the trimmed value with getText.
 */
package com.belvalin.baseframework.ui.view.component.edittext;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belvalin.baseframework.R;

/**
 * @function 输入框
 */
public class AccountEditText extends LinearLayout {

    private EditText editContent;
    private ImageView labelIcon;
    private ImageView clearView;

    public AccountEditText(Context context) {
        super(context);
        init(context, null);
    }

    public AccountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Delegates to the two-argument constructor, so init runs once; defStyleAttr is not used.
     */
    public AccountEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }


    private void init (Context context, AttributeSet attrs) {

        // Inflates with this as parent and attaches the result, so the findViewById calls below
        // search the inflated children.
        LayoutInflater.from(context).inflate(R.layout.layout_account_edittext, this);
        editContent = findViewById(R.id.edit_content);
        // DigitsKeyListener accepts only the listed characters, so typed spaces and symbols are
        // dropped.
        editContent.setKeyListener(DigitsKeyListener.getInstance("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"));

        labelIcon = findViewById(R.id.label_icon);
        clearView = findViewById(R.id.clear);
        // Starts hidden because the field starts empty; the watcher updates it after each edit.
        clearView.setVisibility(View.GONE);
        clearView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clear();
            }
        });
        editContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so whitespace-only input such as "  " keeps the clear
                // button hidden.
                String text = editContent.getText().toString().trim();

                if(TextUtils.isEmpty(text)) {
                    clearView.setVisibility(View.GONE);
                } else {
                    clearView.setVisibility(View.VISIBLE);
                }
            }
        });

        // android 8.0 自动填充
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // setAutofillHints exists only from API 26, hence the version check.
            editContent.setAutofillHints(View.AUTOFILL_HINT_USERNAME);
        }


    }

    /**
     * colorId and hintColor are colour resource ids resolved with getColor. textSize uses the
     * default sp unit of setTextSize.
     */
    public void setResources (int labelIconId, int clearIconId, int colorId, float textSize, String hintText, int hintColor) {
        editContent.setHint(hintText);
        editContent.setHintTextColor(getResources().getColor(hintColor));
        editContent.setTextColor(getResources().getColor(colorId));
        editContent.setTextSize(textSize);
        labelIcon.setImageResource(labelIconId);
        clearView.setImageResource(clearIconId);
    }

    public void setText(String content) {
        editContent.setText(content);
    }

    public String getText () {
        // Leading and trailing whitespace is removed, matching the check that drives the clear
        // button.
        return editContent.getText().toString().trim();
    }

    public void  clear () {
        editContent.setText("");
    }

}
