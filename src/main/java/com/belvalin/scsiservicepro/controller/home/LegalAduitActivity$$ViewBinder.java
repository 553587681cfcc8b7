/*
 * Wires the activity's layout views into its fields and sends four views' clicks to the activity's
 * single onClick handler. bind finds each view by id in source through the finder, casts it to the
 * field's type and stores it on target. For the four clickable ids it attaches a debouncing
 * listener that passes the clicked view to target.onClick, which branches on the view's id. unbind
 * clears every field that bind set.
 */
package com.belvalin.scsiservicepro.controller.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvalin.scsiservicepro.R;

/**
 * T is bounded by LegalAduitActivity so the binder can write that class's package-visible fields
 * and call its onClick directly.
 */
public class LegalAduitActivity$$ViewBinder<T extends LegalAduitActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks any of these ids fails during bind, and the
   * quoted description names the field or method in that error, before the activity can use a
   * half-bound view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userInfo_layout, "field 'mUserInfoLayout'");
    target.mUserInfoLayout = finder.castView(view, R.id.userInfo_layout, "field 'mUserInfoLayout'");
    view = finder.findRequiredView(source, R.id.query_name, "field 'mQueryName'");
    target.mQueryName = finder.castView(view, R.id.query_name, "field 'mQueryName'");
    view = finder.findRequiredView(source, R.id.query_certNo, "field 'mQueryCertNo'");
    target.mQueryCertNo = finder.castView(view, R.id.query_certNo, "field 'mQueryCertNo'");
    view = finder.findRequiredView(source, R.id.query_mobile, "field 'mQueryMobile'");
    target.mQueryMobile = finder.castView(view, R.id.query_mobile, "field 'mQueryMobile'");
    view = finder.findRequiredView(source, R.id.legal_info, "field 'mLegalInfo'");
    target.mLegalInfo = finder.castView(view, R.id.legal_info, "field 'mLegalInfo'");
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
    // isAgree is the only view bound both to a field and to a click, so its description string
    // names both.
    view = finder.findRequiredView(source, R.id.isAgree, "field 'mIsAgree' and method 'onClick'");
    target.mIsAgree = finder.castView(view, R.id.isAgree, "field 'mIsAgree'");
    // Each listener is a separate debouncing instance that forwards to the same target.onClick, so
    // a burst of taps on one view is collapsed before reaching the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three buttons below get no field; they are looked up only to attach click forwarding, so
    // the activity keeps no reference to them.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.framelayout_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit_audit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mUserInfoLayout = null;
    target.mQueryName = null;
    target.mQueryCertNo = null;
    target.mQueryMobile = null;
    target.mLegalInfo = null;
    target.mCompanyName = null;
    target.mCompanyCertNo = null;
    target.mCompanyNo = null;
    target.mName = null;
    target.mCertNo = null;
    target.mMobile = null;
    target.mBindInfosName = null;
    target.mBindInfosCertNo = null;
    target.mBindInfosMobile = null;
    target.mIsAgree = null;
  }
}
