/*
 * Connects InformationPerfectActivity's annotated fields to the views in its layout and routes
 * clicks on three of them to the activity. bind looks up each view by id, casts it and stores it
 * on the target. For the back area, the code button and the submit button, it also attaches a
 * click listener that calls onViewClicked. unbind clears every field again.
 */
package com.belvalin.scsiservicepro.controller.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvalin.scsiservicepro.R;

/**
 * The type parameter lets the same binder serve InformationPerfectActivity or any subclass of it.
 */
public class InformationPerfectActivity$$ViewBinder<T extends InformationPerfectActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description if the layout has no view with this
        // id, so a renamed id shows up at bind time and not later as a null field.
        view = finder.findRequiredView(source, R.id.framelayout_back, "field 'framelayoutBack' and method 'onViewClicked'");
        target.framelayoutBack = finder.castView(view, R.id.framelayout_back, "field 'framelayoutBack'");
        // DebouncingOnClickListener drops further clicks that arrive before the first one has been
        // handled. This keeps a double tap from firing the action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.framelayout_title, "field 'framelayoutTitle'");
        target.framelayoutTitle = finder.castView(view, R.id.framelayout_title, "field 'framelayoutTitle'");

        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_name, "field 'etName'");

        view = finder.findRequiredView(source, R.id.et_idcard, "field 'etIdcard'");
        target.etIdcard = finder.castView(view, R.id.et_idcard, "field 'etIdcard'");

        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");

        view = finder.findRequiredView(source, R.id.et_msg_code, "field 'etMsgCode'");
        target.etMsgCode = finder.castView(view, R.id.et_msg_code, "field 'etMsgCode'");

        // All three click listeners call the same onViewClicked, which tells them apart by view
        // id. A new clickable view needs its id added to that switch as well.
        view = finder.findRequiredView(source, R.id.msgObtain, "field 'msgObtain' and method 'onViewClicked'");
        target.msgObtain = finder.castView(view, R.id.msgObtain, "field 'msgObtain'");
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
    }

    /**
     * Every field set in bind is nulled here, so the activity keeps no references to views after
     * unbinding. The click listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.framelayoutBack = null;
        target.framelayoutTitle = null;
        target.etName = null;
        target.etIdcard = null;
        target.tvPhone = null;
        target.etMsgCode = null;
        target.msgObtain = null;
        target.btnSubmit = null;
    }
}
