/*
 * Wires the RegisteredFragment's layout views into its fields and sends their clicks to one
 * handler. bind looks up each required view by resource id in the source, casts it to the field's
 * type and stores it on the target. For the back button, code link, policy text, submit button,
 * certificate-type selector, area selector and user-agreement link, it also installs a debouncing
 * click listener that forwards to onViewClicked, which tells the views apart by id. unbind clears
 * the same fields so the fragment stops holding views after teardown.
 */
package com.belvalin.scsiservicepro.controller.entrance.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvalin.scsiservicepro.R;

/**
 * Generic over the fragment type, so subclasses of RegisteredFragment can use this binding too; it
 * writes the target's fields directly, so those fields must stay non-private.
 */
public class RegisteredFragment$$ViewBinder<T extends com.belvalin.scsiservicepro.controller.entrance.fragment.RegisteredFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reused local: each lookup overwrites it, so every listener has to be attached right
    // after its lookup to land on the view just found.
    View view;
    // findRequiredView fails with the given description when the id is missing from the source, so
    // every id bound here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.framelayout_back, "field 'framelayoutBack' and method 'onViewClicked'");
    target.framelayoutBack = finder.castView(view, R.id.framelayout_back, "field 'framelayoutBack'");
    // The debouncing listener filters rapid repeat taps, so a quick double tap on the back button
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.framelayout_title, "field 'framelayoutTitle'");
    target.framelayoutTitle = finder.castView(view, R.id.framelayout_title, "field 'framelayoutTitle'");
    view = finder.findRequiredView(source, R.id.et_register_phone, "field 'etRegisterPhone'");
    target.etRegisterPhone = finder.castView(view, R.id.et_register_phone, "field 'etRegisterPhone'");
    view = finder.findRequiredView(source, R.id.et_msg_code, "field 'etMsgCode'");
    target.etMsgCode = finder.castView(view, R.id.et_msg_code, "field 'etMsgCode'");
    view = finder.findRequiredView(source, R.id.msgObtain, "field 'msgObtain' and method 'onViewClicked'");
    target.msgObtain = finder.castView(view, R.id.msgObtain, "field 'msgObtain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword'");
    target.etNewPassword = finder.castView(view, R.id.et_new_password, "field 'etNewPassword'");
    view = finder.findRequiredView(source, R.id.et_new_confirm_password, "field 'etNewConfirmPassword'");
    target.etNewConfirmPassword = finder.castView(view, R.id.et_new_confirm_password, "field 'etNewConfirmPassword'");
    view = finder.findRequiredView(source, R.id.privacy_box, "field 'mPrivacyBox'");
    target.mPrivacyBox = finder.castView(view, R.id.privacy_box, "field 'mPrivacyBox'");
    view = finder.findRequiredView(source, R.id.policy_txt, "field 'policyTxt' and method 'onViewClicked'");
    target.policyTxt = finder.castView(view, R.id.policy_txt, "field 'policyTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_idcard, "field 'etIdcard'");
    target.etIdcard = finder.castView(view, R.id.et_idcard, "field 'etIdcard'");
    view = finder.findRequiredView(source, R.id.tv_idcard_type, "field 'tvIdcardType' and method 'onViewClicked'");
    target.tvIdcardType = finder.castView(view, R.id.tv_idcard_type, "field 'tvIdcardType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.id_card_areacode, "field 'idCardAreaCode' and method 'onViewClicked'");
    target.idCardAreaCode = finder.castView(view, R.id.id_card_areacode, "field 'idCardAreaCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yjz_areacode, "field 'yjzAreaCode'");
    target.yjzAreaCode = finder.castView(view, R.id.yjz_areacode, "field 'yjzAreaCode'");
    view = finder.findRequiredView(source, R.id.tips, "field 'mTips'");
    target.mTips = finder.castView(view, R.id.tips, "field 'mTips'");
    view = finder.findRequiredView(source, R.id.text_remark, "field 'mRemark'");
    target.mRemark = finder.castView(view, R.id.text_remark, "field 'mRemark'");
    // This view is bound only for its click and has no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.tv_user_agreement, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned; the click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.framelayoutBack = null;
    target.framelayoutTitle = null;
    target.etRegisterPhone = null;
    target.etMsgCode = null;
    target.msgObtain = null;
    target.etNewPassword = null;
    target.etNewConfirmPassword = null;
    target.mPrivacyBox = null;
    target.policyTxt = null;
    target.btnSubmit = null;
    target.etName = null;
    target.etIdcard = null;
    target.tvIdcardType = null;
    target.tvType = null;
    target.idCardAreaCode = null;
    target.yjzAreaCode = null;
    target.mTips = null;
    target.mRemark = null;
  }
}
