/*
 * Binds the five view fields of ScanResultConfirmActivity to their layout views and clears them
 * again. bind finds each view by id in source, casts it to the field's type and stores it on the
 * target. unbind nulls the same five fields, so it belongs after bind once the views are no longer
 * used.
 */
package com.belvalin.scsiservicepro.controller.home;

import android.view.View;

import butterknife.ButterKnife;

import com.belvalin.scsiservicepro.R;

public class ScanResultConfirmActivity$$ViewBinder<T extends ScanResultConfirmActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so an id missing from source fails inside findRequiredView with the
   * quoted field description instead of leaving the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_close, "field 'mActionClose'");
    target.mActionClose = finder.castView(view, R.id.action_close, "field 'mActionClose'");
    view = finder.findRequiredView(source, R.id.action_icon, "field 'mActionIcon'");
    target.mActionIcon = finder.castView(view, R.id.action_icon, "field 'mActionIcon'");
    view = finder.findRequiredView(source, R.id.action_hint, "field 'mActionHint'");
    target.mActionHint = finder.castView(view, R.id.action_hint, "field 'mActionHint'");
    view = finder.findRequiredView(source, R.id.action_confirm, "field 'mActionConfirm'");
    target.mActionConfirm = finder.castView(view, R.id.action_confirm, "field 'mActionConfirm'");
    view = finder.findRequiredView(source, R.id.action_cancel, "field 'mActionCancel'");
    target.mActionCancel = finder.castView(view, R.id.action_cancel, "field 'mActionCancel'");
  }

  @Override public void unbind(T target) {
    target.mActionClose = null;
    target.mActionIcon = null;
    target.mActionHint = null;
    target.mActionConfirm = null;
    target.mActionCancel = null;
  }
}
