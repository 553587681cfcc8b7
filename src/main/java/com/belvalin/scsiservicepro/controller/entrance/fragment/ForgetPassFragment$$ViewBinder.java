/*
 * Connects the password-reset layout to ForgetPassFragment with Butter Knife. The title frame and
 * the two password fields are stored in the fragment, while the back frame and the reset button
 * are looked up only to send their clicks to onClick.
 */
package com.belvalin.scsiservicepro.controller.entrance.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvalin.scsiservicepro.R;

public class ForgetPassFragment$$ViewBinder<T extends ForgetPassFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.framelayout_title, "field 'mFramelayoutTitle'");
    target.mFramelayoutTitle = finder.castView(view, R.id.framelayout_title, "field 'mFramelayoutTitle'");
    view = finder.findRequiredView(source, R.id.new_password, "field 'mNewPassword'");
    target.mNewPassword = finder.castView(view, R.id.new_password, "field 'mNewPassword'");
    view = finder.findRequiredView(source, R.id.new_confirm_password, "field 'mNewConfirmPassword'");
    target.mNewConfirmPassword = finder.castView(view, R.id.new_confirm_password, "field 'mNewConfirmPassword'");
    // These two views get no field, so unbind has nothing of theirs to clear; a missing id still
    // makes findRequiredView throw.
    view = finder.findRequiredView(source, R.id.framelayout_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the three stored fields; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mFramelayoutTitle = null;
    target.mNewPassword = null;
    target.mNewConfirmPassword = null;
  }
}
