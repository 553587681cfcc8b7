/*
 * Connects the views of the fragment's inflated layout to its fields. bind looks up each view by
 * resource id in the source through the Finder, casts it to the field's declared type and assigns
 * it. unbind clears the same twelve fields. bind must run after the layout exists and before any
 * code reads those fields.
 */
package com.belvalin.scsiservicepro.controller.home.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.belvalin.scsiservicepro.R;

/**
 * The type parameter lets the same binder fill fields on BusinessFragmentNew or any subclass of
 * it, because every field is reached through target.
 */
public class BusinessFragmentNew$$ViewBinder<T extends com.belvalin.scsiservicepro.controller.home.fragment.BusinessFragmentNew> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // layout, so a renamed or removed view id shows up here when the fragment binds.
    view = finder.findRequiredView(source, R.id.layout_business_root, "field 'mLayoutRoot'");
    target.mLayoutRoot = finder.castView(view, R.id.layout_business_root, "field 'mLayoutRoot'");
    view = finder.findRequiredView(source, R.id.framelayout_title, "field 'mFramelayoutTitle'");
    target.mFramelayoutTitle = finder.castView(view, R.id.framelayout_title, "field 'mFramelayoutTitle'");
    view = finder.findRequiredView(source, R.id.tab_parent_layout, "field 'mTabParentLayout'");
    target.mTabParentLayout = finder.castView(view, R.id.tab_parent_layout, "field 'mTabParentLayout'");
    view = finder.findRequiredView(source, R.id.tab_menu_layout, "field 'mTabMenuLayout'");
    target.mTabMenuLayout = finder.castView(view, R.id.tab_menu_layout, "field 'mTabMenuLayout'");
    view = finder.findRequiredView(source, R.id.business_scrollview, "field 'mBusinessScrollView'");
    target.mBusinessScrollView = finder.castView(view, R.id.business_scrollview, "field 'mBusinessScrollView'");
    view = finder.findRequiredView(source, R.id.update_custom, "field 'mUpdateCustom'");
    target.mUpdateCustom = finder.castView(view, R.id.update_custom, "field 'mUpdateCustom'");
    view = finder.findRequiredView(source, R.id.custom_grid, "field 'mCustomGrid'");
    target.mCustomGrid = finder.castView(view, R.id.custom_grid, "field 'mCustomGrid'");
    view = finder.findRequiredView(source, R.id.category_custom_tab, "field 'mCategoryCustomTab'");
    target.mCategoryCustomTab = finder.castView(view, R.id.category_custom_tab, "field 'mCategoryCustomTab'");
    view = finder.findRequiredView(source, R.id.business_recyclerView, "field 'mBusinessRecyclerView'");
    target.mBusinessRecyclerView = finder.castView(view, R.id.business_recyclerView, "field 'mBusinessRecyclerView'");
    view = finder.findRequiredView(source, R.id.business_bottom_view, "field 'mBusinessBottomView'");
    // mBusinessBottomView is declared as a plain View, so the found view is stored without a
    // castView step.
    target.mBusinessBottomView = view;
    view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.search_view, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.hot_service_grid, "field 'mHotServiceGrid'");
    target.mHotServiceGrid = finder.castView(view, R.id.hot_service_grid, "field 'mHotServiceGrid'");
  }

  @Override
  public void unbind(T target) {
    // Setting each bound field back to null drops the fragment's references to views of a
    // destroyed layout; the next bind repopulates all of them.
    target.mLayoutRoot = null;
    target.mFramelayoutTitle = null;
    target.mTabParentLayout = null;
    target.mTabMenuLayout = null;
    target.mBusinessScrollView = null;
    target.mUpdateCustom = null;
    target.mCustomGrid = null;
    target.mCategoryCustomTab = null;
    target.mBusinessRecyclerView = null;
    target.mBusinessBottomView = null;
    target.searchView = null;
    target.mHotServiceGrid = null;
  }
}
