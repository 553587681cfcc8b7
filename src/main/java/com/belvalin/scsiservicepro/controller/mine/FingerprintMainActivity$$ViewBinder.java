/*
 * Binds FingerprintMainActivity's single switch image, finger_change_btn, into mFingerChangeBtn
 * through the ButterKnife Finder, and nulls it on unbind; bind must run before the activity uses
 * the field.
 */
package com.belvalin.scsiservicepro.controller.mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.belvalin.scsiservicepro.R;

public class FingerprintMainActivity$$ViewBinder<T extends FingerprintMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.finger_change_btn, "field 'mFingerChangeBtn'");
    target.mFingerChangeBtn = (ImageView) finder.castView(view, R.id.finger_change_btn, "field 'mFingerChangeBtn'");
  }

  @Override
  public void unbind(T target) {
    target.mFingerChangeBtn = null;
  }
}
