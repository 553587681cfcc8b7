/*
 * Binds the registration screen's eleven input views into the activity's fields and routes four
 * clickable views to the activity's single onClick handler. ButterKnife.bind(this) in the
 * activity's setContentView reaches bind here after the layout is set, so each listed id must be
 * found in that layout. unbind only nulls the field references; the click listeners stay on their
 * views.
 */
package com.belvalin.scsiservicepro.controller.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvalin.scsiservicepro.R;

public class LegalRegisterActivity$$ViewBinder<T extends LegalRegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required. findRequiredView fails with an error naming the field or method from
   * its description string when the id is absent, and castView fails if the view is not the
   * field's declared type. So a layout change that drops or retypes one of these views shows up
   * here rather than as a later null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.framelayout_title, "field 'mFramelayoutTitle'");
    target.mFramelayoutTitle = finder.castView(view, R.id.framelayout_title, "field 'mFramelayoutTitle'");
    view = finder.findRequiredView(source, R.id.companyName, "field 'mCompanyName'");
    target.mCompanyName = finder.castView(view, R.id.companyName, "field 'mCompanyName'");
    view = finder.findRequiredView(source, R.id.companyCertNo, "field 'mCompanyCertNo'");
    target.mCompanyCertNo = finder.castView(view, R.id.companyCertNo, "field 'mCompanyCertNo'");
    view = finder.findRequiredView(source, R.id.companyNo, "field 'mCompanyNo'");
    target.mCompanyNo = finder.castView(view, R.id.companyNo, "field 'mCompanyNo'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.certNo, "field 'mCertNo'");
    target.mCertNo = finder.castView(view, R.id.certNo, "field 'mCertNo'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'mMobile'");
    target.mMobile = finder.castView(view, R.id.mobile, "field 'mMobile'");
    view = finder.findRequiredView(source, R.id.bindInfos_name, "field 'mBindInfosName'");
    target.mBindInfosName = finder.castView(view, R.id.bindInfos_name, "field 'mBindInfosName'");
    view = finder.findRequiredView(source, R.id.bindInfos_certNo, "field 'mBindInfosCertNo'");
    target.mBindInfosCertNo = finder.castView(view, R.id.bindInfos_certNo, "field 'mBindInfosCertNo'");
    view = finder.findRequiredView(source, R.id.bindInfos_mobile, "field 'mBindInfosMobile'");
    target.mBindInfosMobile = finder.castView(view, R.id.bindInfos_mobile, "field 'mBindInfosMobile'");
    view = finder.findRequiredView(source, R.id.privacy_box, "field 'mPrivacyBox'");
    target.mPrivacyBox = finder.castView(view, R.id.privacy_box, "field 'mPrivacyBox'");
    // The back, submit, privacy-policy and user-agreement views all share target.onClick, which
    // tells them apart by view id. DebouncingOnClickListener drops a repeat click that arrives
    // before it re-enables itself, so a quick double tap on submit is not delivered twice.
    view = finder.findRequiredView(source, R.id.framelayout_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.policy_txt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_agreement, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the eleven bound fields are reset; the listeners attached in bind remain on their views.
   */
  @Override public void unbind(T target) {
    target.mFramelayoutTitle = null;
    target.mCompanyName = null;
    target.mCompanyCertNo = null;
    target.mCompanyNo = null;
    target.mName = null;
    target.mCertNo = null;
    target.mMobile = null;
    target.mBindInfosName = null;
    target.mBindInfosCertNo = null;
    target.mBindInfosMobile = null;
    target.mPrivacyBox = null;
  }
}
