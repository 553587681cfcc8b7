/*
 * Callback for a menu item click, given the item's position.
 */
package com.belvalin.baseframework.base.listener;

public interface OnMenuItemClickListener {

    void onMenuItemClick(int position);
}
