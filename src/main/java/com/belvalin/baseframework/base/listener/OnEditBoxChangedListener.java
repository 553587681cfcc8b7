/*
 * Callback that receives the edited text as a string.
 */
package com.belvalin.baseframework.base.listener;

public interface OnEditBoxChangedListener {
    void onEdited(String input);
}
