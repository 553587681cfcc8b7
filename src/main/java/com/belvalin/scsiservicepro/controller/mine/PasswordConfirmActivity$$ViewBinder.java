/*
 * Attaches PasswordConfirmActivity's views once its layout is set. Three fields are looked up by
 * id and cast to their declared types. Clicks on login_others and btn_auth both go to the
 * activity's onClick, each through a DebouncingOnClickListener that suppresses rapid repeated
 * clicks. unbind nulls the three fields; btn_auth has no field, so there is nothing to clear for
 * it.
 */
package com.belvalin.scsiservicepro.controller.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvalin.scsiservicepro.R;

public class PasswordConfirmActivity$$ViewBinder<T extends PasswordConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout; the quoted text only names
    // the target in that error message.
    view = finder.findRequiredView(source, R.id.login_phone, "field 'mLoginPhone'");
    target.mLoginPhone = finder.castView(view, R.id.login_phone, "field 'mLoginPhone'");
    view = finder.findRequiredView(source, R.id.login_others, "field 'mLoginOthers' and method 'onClick'");
    target.mLoginOthers = finder.castView(view, R.id.login_others, "field 'mLoginOthers'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_pass, "field 'mEditPass'");
    target.mEditPass = finder.castView(view, R.id.edit_pass, "field 'mEditPass'");
    view = finder.findRequiredView(source, R.id.btn_auth, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mLoginPhone = null;
    target.mLoginOthers = null;
    target.mEditPass = null;
  }
}
