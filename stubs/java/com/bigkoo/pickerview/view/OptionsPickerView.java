// Stand-in for Android-PickerView's options picker: a dialog with a single-choice list.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the items as a single-choice list in an AlertDialog instead of the library's wheels;
 * submit passes the checked index, 0 for the other two columns and the ListView as the view, and
 * passes nothing when no row is checked, whereas the library's wheel always has a current item.
 */
public class OptionsPickerView {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String titleText;
    private final int titleSize;
    private final String cancelText;
    private final String submitText;
    private final int contentTextSize;
    private final float lineSpacingMultiplier;
    private int selectOption;
    private final List<Object> items = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String titleText, int titleSize,
                             String cancelText, String submitText, int contentTextSize,
                             float lineSpacingMultiplier, int selectOption) {
        this.context = context;
        this.listener = listener;
        this.titleText = titleText;
        this.titleSize = titleSize;
        this.cancelText = cancelText;
        this.submitText = submitText;
        this.contentTextSize = contentTextSize;
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        this.selectOption = selectOption;
    }

    public void setPicker(List<?> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    /**
     * The submit button reports the checked item and the picker opens on it the next time.
     */
    public void show() {
        TextView title = new TextView(context);
        title.setText(titleText);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 24, 0, 24);

        final ListView list = new ListView(context);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<Object>(context, android.R.layout.simple_list_item_single_choice, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView item = (TextView) super.getView(position, convertView, parent);
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
                item.setMinHeight((int) (item.getTextSize() * lineSpacingMultiplier));
                return item;
            }
        });
        // An index out of range leaves no row checked.
        if (selectOption >= 0 && selectOption < items.size()) {
            list.setItemChecked(selectOption, true);
        }

        new AlertDialog.Builder(context)
                .setCustomTitle(title)
                .setView(list)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(submitText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int checked = list.getCheckedItemPosition();
                        if (checked != ListView.INVALID_POSITION) {
                            selectOption = checked;
                            listener.onOptionsSelect(checked, 0, 0, list);
                        }
                    }
                })
                .show();
    }
}
