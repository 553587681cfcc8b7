/*
 * Copies views from the inflated login layout into LoginRegisterFragment's fields and sends every
 * clickable control to the fragment's single onClick(View), which tells them apart by view id.
 * bind looks up each id in source through the ButterKnife Finder and casts it to the field's
 * declared type. For clickable ids it also attaches a debouncing listener. unbind later nulls the
 * same 21 fields, so bind has to run after the layout exists and before the fragment touches any
 * of these fields.
 */
package com.belvalin.scsiservicepro.controller.entrance.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvalin.scsiservicepro.R;

/**
 * Typed on T so the same binder serves LoginRegisterFragment or a subclass; every field it writes
 * has package access on the fragment, which this class can reach from the same package.
 */
public class LoginRegisterFragment$$ViewBinder<T extends LoginRegisterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for each lookup. findRequiredView fails at the first absent id, and
   * the description string passed with it names the field or method that needed the view, so the
   * order of lookups decides which missing id is reported first.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.framelayout_title, "field 'mFramelayoutTitle'");
    target.mFramelayoutTitle = finder.castView(view, R.id.framelayout_title, "field 'mFramelayoutTitle'");
    // The id layout_verify_login lands in mLayoutLogin and layout_account_login in
    // mLayoutRegister; the field names do not follow the ids, and it is the fragment's switch on
    // the view id, not the field, that decides which tab is shown.
    view = finder.findRequiredView(source, R.id.layout_verify_login, "field 'mLayoutLogin' and method 'onClick'");
    target.mLayoutLogin = finder.castView(view, R.id.layout_verify_login, "field 'mLayoutLogin'");
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after an earlier one, so a double tap on a tab or the send-code control reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_account_login, "field 'mLayoutRegister' and method 'onClick'");
    target.mLayoutRegister = finder.castView(view, R.id.layout_account_login, "field 'mLayoutRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_view, "field 'mLoginView'");
    target.mLoginView = finder.castView(view, R.id.login_view, "field 'mLoginView'");
    view = finder.findRequiredView(source, R.id.register_view, "field 'mRegisterView'");
    target.mRegisterView = finder.castView(view, R.id.register_view, "field 'mRegisterView'");
    view = finder.findRequiredView(source, R.id.real_person_view, "field 'realPersonView'");
    target.realPersonView = finder.castView(view, R.id.real_person_view, "field 'realPersonView'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_id_number, "field 'etIdNumber'");
    target.etIdNumber = finder.castView(view, R.id.et_id_number, "field 'etIdNumber'");
    view = finder.findRequiredView(source, R.id.registerPhone, "field 'mRegisterPhone'");
    target.mRegisterPhone = finder.castView(view, R.id.registerPhone, "field 'mRegisterPhone'");
    view = finder.findRequiredView(source, R.id.registerCode, "field 'mRegisterCode'");
    target.mRegisterCode = finder.castView(view, R.id.registerCode, "field 'mRegisterCode'");
    view = finder.findRequiredView(source, R.id.loginPhone, "field 'mLoginPhone'");
    target.mLoginPhone = finder.castView(view, R.id.loginPhone, "field 'mLoginPhone'");
    view = finder.findRequiredView(source, R.id.loginPassword, "field 'mLoginPassword'");
    target.mLoginPassword = finder.castView(view, R.id.loginPassword, "field 'mLoginPassword'");
    // verifyLogin is the submit button, stored as mPersonRegister; this one listener serves both
    // password and quick login, and the fragment's loginTag chooses between them.
    view = finder.findRequiredView(source, R.id.verifyLogin, "field 'mPersonRegister' and method 'onClick'");
    target.mPersonRegister = finder.castView(view, R.id.verifyLogin, "field 'mPersonRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // account_login_tip and verify_login_tip are kept as plain View, so no cast is needed; the
    // fragment only toggles their visibility.
    view = finder.findRequiredView(source, R.id.account_login_tip, "field 'mAccountLoginTip'");
    target.mAccountLoginTip = view;
    view = finder.findRequiredView(source, R.id.account_login_txt, "field 'mAccountLoginText'");
    target.mAccountLoginText = finder.castView(view, R.id.account_login_txt, "field 'mAccountLoginText'");
    view = finder.findRequiredView(source, R.id.verify_login_tip, "field 'mVerifyLoginTip'");
    target.mVerifyLoginTip = view;
    view = finder.findRequiredView(source, R.id.verify_login_txt, "field 'mVertifyLoginText'");
    target.mVertifyLoginText = finder.castView(view, R.id.verify_login_txt, "field 'mVertifyLoginText'");
    view = finder.findRequiredView(source, R.id.privacy_box, "field 'mPrivacyBox'");
    target.mPrivacyBox = finder.castView(view, R.id.privacy_box, "field 'mPrivacyBox'");
    view = finder.findRequiredView(source, R.id.tv_go_registered, "field 'tvGoRegistered' and method 'onClick'");
    target.tvGoRegistered = finder.castView(view, R.id.tv_go_registered, "field 'tvGoRegistered'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_question, "field 'tvQuestion'");
    target.tvQuestion = finder.castView(view, R.id.tv_question, "field 'tvQuestion'");
    view = finder.findRequiredView(source, R.id.codeObtain, "field 'mCodeObtain' and method 'onClick'");
    target.mCodeObtain = finder.castView(view, R.id.codeObtain, "field 'mCodeObtain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the ids are bound for clicks only: no field receives them, so unbind has
    // nothing to clear for them and their listeners stay on the views.
    view = finder.findRequiredView(source, R.id.reset_pass, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frame_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.policy_txt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_go_go_exception_handling, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_agreement, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sb_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ali_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fr_register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each field bind set, so the fragment drops its view references; listeners are not
   * removed and still call target.onClick if those views receive clicks.
   */
  @Override
  public void unbind(T target) {
    target.mFramelayoutTitle = null;
    target.mLayoutLogin = null;
    target.mLayoutRegister = null;
    target.mLoginView = null;
    target.mRegisterView = null;
    target.realPersonView = null;
    target.etPhone = null;
    target.etIdNumber = null;
    target.mRegisterPhone = null;
    target.mRegisterCode = null;
    target.mLoginPhone = null;
    target.mLoginPassword = null;
    target.mPersonRegister = null;
    target.mAccountLoginTip = null;
    target.mAccountLoginText = null;
    target.mVerifyLoginTip = null;
    target.mVertifyLoginText = null;
    target.mPrivacyBox = null;
    target.tvGoRegistered = null;
    target.tvQuestion = null;
    target.mCodeObtain = null;
  }
}
