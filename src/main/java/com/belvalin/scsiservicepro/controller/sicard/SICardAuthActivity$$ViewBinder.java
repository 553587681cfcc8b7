/*
 * Binds the activity's views once its layout is in place: it looks up the name and ID-number
 * fields and assigns them to the activity. It also routes debounced clicks on the auth button to
 * the activity's onClick. unbind clears the two field references.
 */
package com.belvalin.scsiservicepro.controller.sicard;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvalin.scsiservicepro.R;

public class SICardAuthActivity$$ViewBinder<T extends SICardAuthActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_name, "field 'mEditName'");
    target.mEditName = finder.castView(view, R.id.edit_name, "field 'mEditName'");
    view = finder.findRequiredView(source, R.id.edit_idcard, "field 'mEditIdcard'");
    target.mEditIdcard = finder.castView(view, R.id.edit_idcard, "field 'mEditIdcard'");
    // The button itself is not stored; only its listener keeps a reference to the target, so
    // unbind leaves it untouched.
    view = finder.findRequiredView(source, R.id.btn_auth, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mEditName = null;
    target.mEditIdcard = null;
  }
}
