/*
 * Binds the six views FingerprintCheckActivity uses from its inflated layout into the activity's
 * package-private fields, and clears them again on unbind. bind looks up each view through the
 * ButterKnife Finder by its resource id. It then casts the view to the field's type and stores it.
 * unbind nulls the same six fields, so bind must run before the activity touches any of them.
 */
package com.belvalin.scsiservicepro.controller.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvalin.scsiservicepro.R;

public class FingerprintCheckActivity$$ViewBinder<T extends FingerprintCheckActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is the required lookup, so a layout that lacks one of these ids makes the
    // bind fail here instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.fingerprint_check_tip, "field 'mFingerprintCheckTip'");
    target.mFingerprintCheckTip = (TextView) finder.castView(view, R.id.fingerprint_check_tip, "field 'mFingerprintCheckTip'");
    view = finder.findRequiredView(source, R.id.layout_others, "field 'mLayoutOthers'");
    target.mLayoutOthers = (LinearLayout) finder.castView(view, R.id.layout_others, "field 'mLayoutOthers'");
    view = finder.findRequiredView(source, R.id.goto_gesture_login, "field 'mGotoGestureLogin'");
    target.mGotoGestureLogin = (TextView) finder.castView(view, R.id.goto_gesture_login, "field 'mGotoGestureLogin'");
    view = finder.findRequiredView(source, R.id.password_login, "field 'mPasswordLogin'");
    target.mPasswordLogin = (TextView) finder.castView(view, R.id.password_login, "field 'mPasswordLogin'");
    view = finder.findRequiredView(source, R.id.goto_login, "field 'mGotoLogin'");
    target.mGotoLogin = (TextView) finder.castView(view, R.id.goto_login, "field 'mGotoLogin'");
    view = finder.findRequiredView(source, R.id.user_phone, "field 'mUserPhone'");
    target.mUserPhone = (TextView) finder.castView(view, R.id.user_phone, "field 'mUserPhone'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the six fields that bind filled, so no view from the layout stays reachable
    // through the activity after unbind.
    target.mFingerprintCheckTip = null;
    target.mLayoutOthers = null;
    target.mGotoGestureLogin = null;
    target.mPasswordLogin = null;
    target.mGotoLogin = null;
    target.mUserPhone = null;
  }
}
