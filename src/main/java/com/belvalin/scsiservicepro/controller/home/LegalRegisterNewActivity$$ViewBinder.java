/*
 * Connects a LegalRegisterNewActivity to its layout. bind finds the title frame and the recycler
 * view, stores them in the target's fields, and sends clicks on the back frame to the target's
 * onClick. unbind clears those two fields.
 */
package com.belvalin.scsiservicepro.controller.home;

import android.view.View;

import com.belvalin.scsiservicepro.R;

public class LegalRegisterNewActivity$$ViewBinder<T extends com.belvalin.scsiservicepro.controller.home.LegalRegisterNewActivity> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description names the member in the error raised when a required view is
        // missing from source.
        view = finder.findRequiredView(source, R.id.framelayout_title, "field 'mFramelayoutTitle'");
        target. mFramelayoutTitle = finder.castView(view, R.id.framelayout_title, "field 'mFramelayoutTitle'");
        view = finder.findRequiredView(source, R.id.recycleView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycleView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.framelayout_back, "method 'onClick'");
        ((View) view).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View clickedView
                    )  {

                        target.onClick(clickedView);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        target. mFramelayoutTitle = null;
        target.recyclerView = null;
    }
}
