/*
 * Wires UserInfoActivity's views to its fields and click handler. bind finds each required view by
 * id in the source, casts it into the matching target field, and gives the back frame and reset
 * button a debouncing listener that forwards to onViewClicked. unbind nulls the same five fields,
 * so the fields are usable only between the two calls.
 */
package com.belvalin.scsiservicepro.controller.entrance.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvalin.scsiservicepro.R;

public class UserInfoActivity$$ViewBinder<T extends com.belvalin.scsiservicepro.controller.entrance.fragment.UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is kept in a local so the same instance fills the field and receives the listener;
    // the description string names the field and method in the error that findRequiredView raises
    // when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.framelayout_back, "field 'framelayoutBack' and method 'onViewClicked'");
    target.framelayoutBack = finder.castView(view, R.id.framelayout_back, "field 'framelayoutBack'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // These three views need no listener, so lookup and cast are done inline; a layout view whose
    // type doesn't match the field makes castView fail here at bind time.
    target.framelayoutTitle = finder.castView(finder.findRequiredView(source, R.id.framelayout_title, "field 'framelayoutTitle'"), R.id.framelayout_title, "field 'framelayoutTitle'");
    target.etName = finder.castView(finder.findRequiredView(source, R.id.et_name, "field 'etName'"), R.id.et_name, "field 'etName'");
    target.etCardNumber = finder.castView(finder.findRequiredView(source, R.id.et_card_number, "field 'etCardNumber'"), R.id.et_card_number, "field 'etCardNumber'");
    view = finder.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onViewClicked'");
    target.btnReset = finder.castView(view, R.id.btn_reset, "field 'btnReset'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.framelayoutBack = null;
    target.framelayoutTitle = null;
    target.etName = null;
    target.etCardNumber = null;
    target.btnReset = null;
  }
}
