/*
 * Binds SICardLoginActivity's layout to its fields and click handler. bind looks up the name,
 * ID-number and privacy-checkbox views as required views and casts them into the target's fields,
 * then gives the auth button and the policy text debouncing listeners that forward clicks to
 * target.onClick. unbind clears the three fields.
 */
package com.belvalin.scsiservicepro.controller.sicard;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvalin.scsiservicepro.R;

public class SICardLoginActivity$$ViewBinder<T extends com.belvalin.scsiservicepro.controller.sicard.SICardLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_name, "field 'mEditName'");
    target.mEditName = finder.castView(view, R.id.edit_name, "field 'mEditName'");
    view = finder.findRequiredView(source, R.id.edit_idcard, "field 'mEditIdcard'");
    target.mEditIdcard = finder.castView(view, R.id.edit_idcard, "field 'mEditIdcard'");
    view = finder.findRequiredView(source, R.id.privacy_box, "field 'mPrivacyBox'");
    target.mPrivacyBox = finder.castView(view, R.id.privacy_box, "field 'mPrivacyBox'");
    view = finder.findRequiredView(source, R.id.btn_auth, "method 'onClick'");
    // Both views forward to the same target.onClick, which tells them apart by the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.policy_txt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the three fields are nulled here; the click listeners stay set on their views.
    target.mEditName = null;
    target.mEditIdcard = null;
    target.mPrivacyBox = null;
  }
}
