/*
 * Binds the nine views of the news search screen to NewsSearchActivity's fields and makes the
 * cancel button call onViewClicked. Each findRequiredView looks a view up by id in the source and
 * fails with the quoted field description if the layout lacks it. castView converts the view to
 * the field's type. The screen has a search box, a cancel button, the history labels with their
 * container, and the hot-search title, delete icon, list, container and scroll view. unbind sets
 * every one of these fields back to null.
 */
package com.belvalin.scsiservicepro.controller.news;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvalin.scsiservicepro.R;

public class NewsSearchActivity$$ViewBinder<T extends com.belvalin.scsiservicepro.controller.news.NewsSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.print_edit_search, "field 'printEditSearch'");
        target.printEditSearch = finder.castView(view, R.id.print_edit_search, "field 'printEditSearch'");
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
        // The debouncing listener ignores rapid repeat taps, so the activity finishes only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onViewClicked();
                    }
                });
        // Only tvCancel receives a listener here. The delete icon and the other views are bound as
        // fields but get no click handling from this binder.
        view = finder.findRequiredView(source, R.id.labels, "field 'labelsView'");
        target.labelsView = finder.castView(view, R.id.labels, "field 'labelsView'");
        view = finder.findRequiredView(source, R.id.his_linear_search, "field 'hisLinearSearch'");
        target.hisLinearSearch = finder.castView(view, R.id.his_linear_search, "field 'hisLinearSearch'");
        view = finder.findRequiredView(source, R.id.tv_hot_search, "field 'tvHotSearch'");
        target.tvHotSearch = finder.castView(view, R.id.tv_hot_search, "field 'tvHotSearch'");
        view = finder.findRequiredView(source, R.id.delete_img_search, "field 'deleteImgSearch'");
        target.deleteImgSearch = finder.castView(view, R.id.delete_img_search, "field 'deleteImgSearch'");
        view = finder.findRequiredView(source, R.id.hot_recycleView, "field 'hotRecycleView'");
        target.hotRecycleView = finder.castView(view, R.id.hot_recycleView, "field 'hotRecycleView'");
        view = finder.findRequiredView(source, R.id.hot_linear_search, "field 'hotLinearSearch'");
        target.hotLinearSearch = finder.castView(view, R.id.hot_linear_search, "field 'hotLinearSearch'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    }

    /**
     * Every field that bind set is cleared, so the activity no longer references the views after
     * unbinding.
     */
    @Override public void unbind(T target) {
        target.printEditSearch = null;
        target.tvCancel = null;
        target.labelsView = null;
        target.hisLinearSearch = null;
        target.tvHotSearch = null;
        target.deleteImgSearch = null;
        target.hotRecycleView = null;
        target.hotLinearSearch = null;
        target.scrollView = null;
    }
}
