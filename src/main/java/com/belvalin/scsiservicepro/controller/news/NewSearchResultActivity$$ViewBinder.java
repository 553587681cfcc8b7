/*
 * Binds the four views of the search result screen to the activity's fields and gives the cancel
 * button its click handling; unbind clears those fields again. Each findRequiredView looks a view
 * up by id in the source and fails with the quoted field description when the layout lacks it.
 * castView then converts it to the field's declared type.
 */
package com.belvalin.scsiservicepro.controller.news;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvalin.scsiservicepro.R;

public class NewSearchResultActivity$$ViewBinder<T extends com.belvalin.scsiservicepro.controller.news.NewSearchResultActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.print_edit_search, "field 'printEditSearch'");
        target.printEditSearch = finder.castView(view, R.id.print_edit_search, "field 'printEditSearch'");
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
        // The debouncing listener drops rapid repeat taps, so a double tap calls onViewClicked,
        // and so finish, once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onViewClicked();
                    }
                });
        view = finder.findRequiredView(source, R.id.news_tab, "field 'mAssignTabMenu'");
        target.mAssignTabMenu = finder.castView(view, R.id.news_tab, "field 'mAssignTabMenu'");
        view = finder.findRequiredView(source, R.id.news_view_pager, "field 'mAssignViewPaper'");
        target.mAssignViewPaper = finder.castView(view, R.id.news_view_pager, "field 'mAssignViewPaper'");
    }

    /**
     * Only the four fields are cleared, so the activity stops referencing these views after
     * unbinding.
     */
    @Override public void unbind(T target) {
        target.printEditSearch = null;
        target.tvCancel = null;
        target.mAssignTabMenu = null;
        target.mAssignViewPaper = null;
    }
}
