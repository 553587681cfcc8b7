/*
 * Callback that receives the picked value as a string.
 */
package com.belvalin.baseframework.base.listener;

public interface OnNumberPickerListener {

    void onPick(String data);
}
