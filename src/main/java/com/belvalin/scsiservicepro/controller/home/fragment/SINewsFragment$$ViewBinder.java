/*
 * Connects an SINewsFragment to its layout. bind looks up four required views by id and casts each
 * into its matching field. It also routes clicks on the search icon through a debouncing listener
 * to onViewClicked. unbind clears the same four fields.
 */
package com.belvalin.scsiservicepro.controller.home.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvalin.scsiservicepro.R;

public class SINewsFragment$$ViewBinder<T extends SINewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.framelayout_title, "field 'mFramelayoutTitle'");
    target.mFramelayoutTitle = finder.castView(view, R.id.framelayout_title, "field 'mFramelayoutTitle'");
    view = finder.findRequiredView(source, R.id.news_tab, "field 'mAssignTabMenu'");
    target.mAssignTabMenu = finder.castView(view, R.id.news_tab, "field 'mAssignTabMenu'");
    view = finder.findRequiredView(source, R.id.news_view_pager, "field 'mAssignViewPaper'");
    target.mAssignViewPaper = finder.castView(view, R.id.news_view_pager, "field 'mAssignViewPaper'");
    // The description names both the field and the click method, so a missing view reports both of
    // its uses.
    view = finder.findRequiredView(source, R.id.iv_hot_search, "field 'ivHotSearch' and method 'onViewClicked'");
    target.ivHotSearch = finder.castView(view, R.id.iv_hot_search, "field 'ivHotSearch'");
    // The debouncing listener drops extra clicks until the current one is handled, so one quick
    // double tap opens the search screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * After this the fields are null, and SINewsFragment checks the view pager for null before
   * building tabs from a late network reply.
   */
  @Override public void unbind(T target) {
    target.mFramelayoutTitle = null;
    target.mAssignTabMenu = null;
    target.mAssignViewPaper = null;
    target.ivHotSearch = null;
  }
}
