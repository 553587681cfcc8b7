/*
 * Attaches the fragment's layout views to its fields and routes taps to its onClick handler. bind
 * looks up each id in the source, casts the view and stores it on the target. For six of the ids
 * it also attaches a listener that forwards the tapped view to target.onClick. unbind later clears
 * the seventeen stored fields. bind must run once the layout exists and before the fragment reads
 * any of those fields.
 */
package com.belvalin.scsiservicepro.controller.home.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvalin.scsiservicepro.R;

public class MineFragment$$ViewBinder<T extends MineFragment>
    implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the source, and the description string names
   * the field or method that needed it, so a layout that drops one of these ids breaks binding
   * here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call must come straight
    // after its own findRequiredView, before the variable is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.framelayout_title, "field 'mFramelayoutTitle'");
    target.mFramelayoutTitle = finder.castView(view, R.id.framelayout_title, "field 'mFramelayoutTitle'");
    // The description names both the field and onClick because this single view fills
    // mLayoutRealAuth and also gets a click listener.
    view = finder.findRequiredView(source, R.id.layout_real_auth, "field 'mLayoutRealAuth' and method 'onClick'");
    target.mLayoutRealAuth = finder.castView(view, R.id.layout_real_auth, "field 'mLayoutRealAuth'");
    // DebouncingOnClickListener passes a tap on to doClick and drops further taps that arrive
    // before it re-enables, so a quick double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_esicard_info, "field 'mLayoutEsicardInfo'");
    target.mLayoutEsicardInfo = finder.castView(view, R.id.layout_esicard_info, "field 'mLayoutEsicardInfo'");
    view = finder.findRequiredView(source, R.id.layout_loading, "field 'mLayoutLoading'");
    target.mLayoutLoading = finder.castView(view, R.id.layout_loading, "field 'mLayoutLoading'");
    view = finder.findRequiredView(source, R.id.mine_head_view, "field 'mHeadView'");
    target.mHeadView = finder.castView(view, R.id.mine_head_view, "field 'mHeadView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.mine_menu_list, "field 'mMineMenuList'");
    target.mMineMenuList = finder.castView(view, R.id.mine_menu_list, "field 'mMineMenuList'");
    view = finder.findRequiredView(source, R.id.userName, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.userName, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.identifyState, "field 'mIdentifyState'");
    target.mIdentifyState = finder.castView(view, R.id.identifyState, "field 'mIdentifyState'");
    view = finder.findRequiredView(source, R.id.identifyIcon, "field 'mIdentifyIcon'");
    target.mIdentifyIcon = finder.castView(view, R.id.identifyIcon, "field 'mIdentifyIcon'");
    view = finder.findRequiredView(source, R.id.layout_auth, "field 'mLayoutAuth'");
    target.mLayoutAuth = finder.castView(view, R.id.layout_auth, "field 'mLayoutAuth'");
    view = finder.findRequiredView(source, R.id.sbk_no, "field 'mSbkNo'");
    target.mSbkNo = finder.castView(view, R.id.sbk_no, "field 'mSbkNo'");
    view = finder.findRequiredView(source, R.id.sbk_state, "field 'mSbkState'");
    target.mSbkState = finder.castView(view, R.id.sbk_state, "field 'mSbkState'");
    view = finder.findRequiredView(source, R.id.sbk_place, "field 'mSbkPlace'");
    target.mSbkPlace = finder.castView(view, R.id.sbk_place, "field 'mSbkPlace'");
    // The three eye icons all share target.onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.cn_eye, "field 'mCnEye' and method 'onClick'");
    target.mCnEye = finder.castView(view, R.id.cn_eye, "field 'mCnEye'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.si_eye, "field 'mSiEye' and method 'onClick'");
    target.mSiEye = finder.castView(view, R.id.si_eye, "field 'mSiEye'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.medical_eye, "field 'mMedicalEye' and method 'onClick'");
    target.mMedicalEye = finder.castView(view, R.id.medical_eye, "field 'mMedicalEye'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The settings and notice rows are looked up only to attach a listener and are never stored on
    // the target, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.layout_setting, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_know, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only field references are cleared; the click listeners stay on the views, which go away with
   * the layout.
   */
  @Override public void unbind(T target) {
    target.mFramelayoutTitle = null;
    target.mLayoutRealAuth = null;
    target.mLayoutEsicardInfo = null;
    target.mLayoutLoading = null;
    target.mHeadView = null;
    target.mRefreshLayout = null;
    target.mMineMenuList = null;
    target.mUserName = null;
    target.mIdentifyState = null;
    target.mIdentifyIcon = null;
    target.mLayoutAuth = null;
    target.mSbkNo = null;
    target.mSbkState = null;
    target.mSbkPlace = null;
    target.mCnEye = null;
    target.mSiEye = null;
    target.mMedicalEye = null;
  }
}
