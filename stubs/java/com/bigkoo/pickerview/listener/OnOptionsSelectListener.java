// Stand-in for Android-PickerView's listener of a confirmed choice.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /**
     * options1 is the index of the chosen item; this picker has a single column, so options2 and
     * options3 are 0.
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
