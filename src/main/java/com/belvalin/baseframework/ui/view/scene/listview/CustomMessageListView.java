/*
 * Declares an empty message list class with no members or behavior.
 */
package com.belvalin.baseframework.ui.view.scene.listview;

public class CustomMessageListView {
}
