/*
 * Fills the password-expired screen's ten view fields from the given source. Clicks on the back
 * frame, the submit button and the code text are sent to the activity's onViewClicked. Each view
 * is looked up as required, so a layout without one of these ids fails during bind instead of
 * later. unbind nulls the same ten fields.
 */
package com.belvalin.scsiservicepro.controller.entrance.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvalin.scsiservicepro.R;

public class PasswordExpiredActivity$$ViewBinder<T extends PasswordExpiredActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is held in a local so one lookup both sets the field and receives a debouncing
    // listener that calls onViewClicked.
    view = finder.findRequiredView(source, R.id.framelayout_back, "field 'framelayoutBack' and method 'onViewClicked'");
    target.framelayoutBack = finder.castView(view, R.id.framelayout_back, "field 'framelayoutBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views and input fields are found and cast in one expression, with no listener.
    target.framelayoutTitle = finder.castView(finder.findRequiredView(source, R.id.framelayout_title, "field 'framelayoutTitle'"), R.id.framelayout_title, "field 'framelayoutTitle'");
    target.tvIdcard = finder.castView(finder.findRequiredView(source, R.id.tv_idcard, "field 'tvIdcard'"), R.id.tv_idcard, "field 'tvIdcard'");
    target.tvPhone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
    target.etNewPassword = finder.castView(finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword'"), R.id.et_new_password, "field 'etNewPassword'");
    target.etNewConfirmPassword = finder.castView(finder.findRequiredView(source, R.id.et_new_confirm_password, "field 'etNewConfirmPassword'"), R.id.et_new_confirm_password, "field 'etNewConfirmPassword'");
    // The submit button is wired the same way as the back frame and shares the same handler.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMsgCode = finder.castView(finder.findRequiredView(source, R.id.et_msg_code, "field 'etMsgCode'"), R.id.et_msg_code, "field 'etMsgCode'");
    // msgObtain also gets a listener that forwards to onViewClicked, like the back frame and the
    // submit button.
    view = finder.findRequiredView(source, R.id.msgObtain, "field 'msgObtain' and method 'onViewClicked'");
    target.msgObtain = finder.castView(view, R.id.msgObtain, "field 'msgObtain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInput = finder.castView(finder.findRequiredView(source, R.id.tv_input, "field 'tvInput'"), R.id.tv_input, "field 'tvInput'");
  }

  /**
   * Clears each field set by bind, so the activity no longer references these views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.framelayoutBack = null;
    target.framelayoutTitle = null;
    target.tvIdcard = null;
    target.tvPhone = null;
    target.etNewPassword = null;
    target.etNewConfirmPassword = null;
    target.btnSubmit = null;
    target.etMsgCode = null;
    target.msgObtain = null;
    target.tvInput = null;
  }
}
