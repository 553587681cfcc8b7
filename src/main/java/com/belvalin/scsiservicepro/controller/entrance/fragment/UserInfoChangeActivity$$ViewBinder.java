/*
 * Binds UserInfoChangeActivity's views: four input views and msgObtain are cast into target
 * fields, and msgObtain and btn_reset get debouncing click listeners that forward to
 * onViewClicked. btn_reset has no field, only a listener, so unbind clears five fields and nothing
 * for it.
 */
package com.belvalin.scsiservicepro.controller.entrance.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvalin.scsiservicepro.R;

public class UserInfoChangeActivity$$ViewBinder<T extends com.belvalin.scsiservicepro.controller.entrance.fragment.UserInfoChangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Name and card number are cast to TextView and phone and code to EditText, matching the field
    // types; a layout view of another type makes castView fail at bind time.
    target.etName = finder.castView(finder.findRequiredView(source, R.id.et_name, "field 'etName'"), R.id.et_name, "field 'etName'");
    target.etCardNumber = finder.castView(finder.findRequiredView(source, R.id.et_card_number, "field 'etCardNumber'"), R.id.et_card_number, "field 'etCardNumber'");
    target.etPhone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
    target.etMsgCode = finder.castView(finder.findRequiredView(source, R.id.et_msg_code, "field 'etMsgCode'"), R.id.et_msg_code, "field 'etMsgCode'");
    view = finder.findRequiredView(source, R.id.msgObtain, "field 'msgObtain' and method 'onViewClicked'");
    target.msgObtain = finder.castView(view, R.id.msgObtain, "field 'msgObtain'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The description names only the method, because no field receives this view.
    view = finder.findRequiredView(source, R.id.btn_reset, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Listeners stay attached after unbind; only the references held by the activity are dropped.
   */
  @Override public void unbind(T target) {
    target.etName = null;
    target.etCardNumber = null;
    target.etPhone = null;
    target.etMsgCode = null;
    target.msgObtain = null;
  }
}
