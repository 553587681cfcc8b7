/*
 * Connects the first password-recovery step's six view fields to views in the given source, and
 * sends clicks on three of them to the target's single onViewClicked handler. Each view is found
 * as required and cast to its field type. The back frame, the code text and the reset button each
 * also get a debouncing listener. unbind clears the same six fields again.
 */
package com.belvalin.scsiservicepro.controller.entrance.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvalin.scsiservicepro.R;

public class ForgetPassFragmentOne$$ViewBinder<T extends ForgetPassFragmentOne> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The looked-up view is kept in a local so one lookup both fills the field and takes the click
    // listener. The description string names the field and method in the error raised if the view
    // is missing.
    view = finder.findRequiredView(source, R.id.framelayout_back, "field 'framelayoutBack' and method 'onViewClicked'");
    target.framelayoutBack = finder.castView(view, R.id.framelayout_back, "field 'framelayoutBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field reference are found and cast in one expression, with no
    // listener attached.
    target.framelayoutTitle = finder.castView(finder.findRequiredView(source, R.id.framelayout_title, "field 'framelayoutTitle'"), R.id.framelayout_title, "field 'framelayoutTitle'");
    target.etPhone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
    target.etMsgCode = finder.castView(finder.findRequiredView(source, R.id.et_msg_code, "field 'etMsgCode'"), R.id.et_msg_code, "field 'etMsgCode'");
    view = finder.findRequiredView(source, R.id.msgObtain, "field 'msgObtain' and method 'onViewClicked'");
    target.msgObtain = finder.castView(view, R.id.msgObtain, "field 'msgObtain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onViewClicked'");
    target.btnReset = finder.castView(view, R.id.btn_reset, "field 'btnReset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set, so the target stops holding those views once its view is torn
   * down.
   */
  @Override public void unbind(T target) {
    target.framelayoutBack = null;
    target.framelayoutTitle = null;
    target.etPhone = null;
    target.etMsgCode = null;
    target.msgObtain = null;
    target.btnReset = null;
  }
}
