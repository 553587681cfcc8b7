/*
 * A password input row made of an EditText limited to letters, digits and a fixed punctuation set,
 * a label icon, a clear button and an eye icon. The eye icon toggles between masked and visible
 * text. isVisible records the current mode. The icon for each mode comes from visibleIconId and
 * goneIconId, which setResources stores, so setResources needs to run before the toggle is used.
 * The clear button follows the same trimmed-text rule as the account field.
 */
package com.belvalin.baseframework.ui.view.component.edittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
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
 * @function 公用密码控件
 */
public class PasswordEditText extends LinearLayout {

    private EditText editContent;
    private ImageView labelIcon;
    private ImageView clearView;
    private ImageView visibleIcon;
    /**
     * False means masked; init sets it to false.
     */
    private boolean isVisible;

    private int visibleIconId;
    /**
     * Drawable ids for each mode, stored by setResources and read by the toggle listener.
     */
    private int goneIconId;

    public PasswordEditText(Context context) {
        super(context);
        init(context);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Delegates to the two-argument constructor, so init runs once.
     */
    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    private void init (Context context) {

        LayoutInflater.from(context).inflate(R.layout.layout_password_edittext, this);
        editContent = findViewById(R.id.edit_content);
        // Only characters in this string can be typed; the toggle reapplies the same set.
        editContent.setKeyListener(DigitsKeyListener.getInstance("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789,.?!:/@\";'~()<>*&[]\\`#$%^_+-={}|\u2026"));

        labelIcon = findViewById(R.id.label_icon);
        visibleIcon = findViewById(R.id.visible_state);
        isVisible = false;
        clearView = findViewById(R.id.clear);
        clearView.setVisibility(View.GONE);
        clearView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clear();
            }
        });
        visibleIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVisible) {
                    isVisible = false;
                    visibleIcon.setImageResource(goneIconId);
                    // Back to masked: the plain text class with the password variation.
                    editContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    isVisible = true;
                    visibleIcon.setImageResource(visibleIconId);
                    // Visible mode adds the visible-password variation on top of the password
                    // variation.
                    editContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }

                // setInputType installs its own key listener for the text class, so the character
                // filter is set again after each switch. Without this line, any character would be
                // accepted after the first toggle.
                editContent.setKeyListener(DigitsKeyListener.getInstance("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789,.?!:/@\";'~()<>*&[]\\`#$%^_+-={}|\u2026"));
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
                String text = editContent.getText().toString().trim();

                // The trimmed text decides visibility, so whitespace-only input keeps the clear
                // button hidden.
                if(TextUtils.isEmpty(text)) {
                    clearView.setVisibility(View.GONE);
                } else {
                    clearView.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * defaultIconId is the masked-mode icon and is shown at once, matching isVisible being false.
     * colorId is a colour resource resolved with getColor.
     */
    public void setResources (int labelIconId, int clearIconId, int colorId, float textSize, int defaultIconId, int visibleIconId) {
        this.visibleIconId = visibleIconId;
        this.goneIconId = defaultIconId;

        editContent.setTextColor(getResources().getColor(colorId));
        editContent.setTextSize(textSize);
        labelIcon.setImageResource(labelIconId);
        clearView.setImageResource(clearIconId);
        visibleIcon.setImageResource(defaultIconId);
    }

    /**
     * The hint is set apart from setResources; hintColor is a colour resource id.
     */
    public void setHintResource (String hintText, int hintColor) {
        editContent.setHint(hintText);
        editContent.setHintTextColor(getResources().getColor(hintColor));
    }

    public void setText(String content) {
        editContent.setText(content);
    }

    public String getText () {
        return editContent.getText().toString().trim();
    }

    public void  clear () {
        // Emptying the text triggers the watcher, which hides the clear button.
        editContent.setText("");
    }

}
