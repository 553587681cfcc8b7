/*
 * Connects HomeFragment's view fields to views in its inflated layout and routes clicks on
 * zq_service_all to the fragment's onClick. bind looks up each id in the source, casts the view to
 * the field's declared type and assigns it. unbind sets every field back to null. Ids and field
 * names do not always match, so renaming either one means changing the matching lookup here as
 * well.
 */
package com.belvalin.scsiservicepro.controller.home.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvalin.scsiservicepro.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so the layout must contain all of the listed ids. An
   * absent id, or a view of the wrong type, ends binding with an error that quotes the field text
   * given here.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root_frame_layout, "field 'mRootFrameLayout'");
    target.mRootFrameLayout = finder.castView(view, R.id.root_frame_layout, "field 'mRootFrameLayout'");
    view = finder.findRequiredView(source, R.id.top_frame_layout, "field 'mTopFrameLayout'");
    target.mTopFrameLayout = finder.castView(view, R.id.top_frame_layout, "field 'mTopFrameLayout'");
    view = finder.findRequiredView(source, R.id.banner_view, "field 'mBannerView'");
    target.mBannerView = finder.castView(view, R.id.banner_view, "field 'mBannerView'");
    view = finder.findRequiredView(source, R.id.notice_more, "field 'mNoticeMore'");
    target.mNoticeMore = finder.castView(view, R.id.notice_more, "field 'mNoticeMore'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.home_scroll_view, "field 'mHomeScrollView'");
    target.mHomeScrollView = finder.castView(view, R.id.home_scroll_view, "field 'mHomeScrollView'");
    view = finder.findRequiredView(source, R.id.service_view_pager, "field 'mServiceViewPager'");
    target.mServiceViewPager = finder.castView(view, R.id.service_view_pager, "field 'mServiceViewPager'");
    view = finder.findRequiredView(source, R.id.service_indicator, "field 'mServiceIndicator'");
    target.mServiceIndicator = finder.castView(view, R.id.service_indicator, "field 'mServiceIndicator'");
    view = finder.findRequiredView(source, R.id.iv_sichuan_chongqing, "field 'ivSichuanChongqing'");
    target.ivSichuanChongqing = finder.castView(view, R.id.iv_sichuan_chongqing, "field 'ivSichuanChongqing'");
    view = finder.findRequiredView(source, R.id.lay_yth, "field 'layYth'");
    target.layYth = finder.castView(view, R.id.lay_yth, "field 'layYth'");
    view = finder.findRequiredView(source, R.id.new_banner_view, "field 'newBannerView'");
    target.newBannerView = finder.castView(view, R.id.new_banner_view, "field 'newBannerView'");
    view = finder.findRequiredView(source, R.id.lay_banner, "field 'layBanner'");
    target.layBanner = finder.castView(view, R.id.lay_banner, "field 'layBanner'");
    view = finder.findRequiredView(source, R.id.data_recycleView, "field 'dataRecycleView'");
    target.dataRecycleView = finder.castView(view, R.id.data_recycleView, "field 'dataRecycleView'");
    // special_recycleView fills prefectureServiceRecycleView and list fills mList.
    // fly_menu_indicator fills serviceIndicator, which is a separate field from mServiceIndicator,
    // bound to service_indicator above.
    view = finder.findRequiredView(source, R.id.special_recycleView, "field 'prefectureServiceRecycleView'");
    target.prefectureServiceRecycleView = finder.castView(view, R.id.special_recycleView, "field 'prefectureServiceRecycleView'");

    // mLine and mBusinessBottomView take the found view with no cast, so those fields hold plain
    // views.
    view = finder.findRequiredView(source, R.id.main_line, "field 'mLine'");
    target.mLine = view;
    view = finder.findRequiredView(source, R.id.fly_menu_indicator, "field 'serviceIndicator'");
    target.serviceIndicator = finder.castView(view, R.id.fly_menu_indicator, "field 'serviceIndicator'");
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.tab_parent_layout, "field 'mTabParentLayout'");
    target.mTabParentLayout = finder.castView(view, R.id.tab_parent_layout, "field 'mTabParentLayout'");
    view = finder.findRequiredView(source, R.id.tab_menu_layout, "field 'mTabMenuLayout'");
    target.mTabMenuLayout = finder.castView(view, R.id.tab_menu_layout, "field 'mTabMenuLayout'");
    view = finder.findRequiredView(source, R.id.hot_business_view_pager, "field 'mHotBusinessViewPager'");
    target.mHotBusinessViewPager = finder.castView(view, R.id.hot_business_view_pager, "field 'mHotBusinessViewPager'");
    view = finder.findRequiredView(source, R.id.hot_indicator, "field 'mHotIndicator'");
    target.mHotIndicator = finder.castView(view, R.id.hot_indicator, "field 'mHotIndicator'");
    view = finder.findRequiredView(source, R.id.layout_hot_business, "field 'mLayoutHotBusiness'");
    target.mLayoutHotBusiness = finder.castView(view, R.id.layout_hot_business, "field 'mLayoutHotBusiness'");
    view = finder.findRequiredView(source, R.id.local_business_tab, "field 'mLocalBusinessTab'");
    target.mLocalBusinessTab = finder.castView(view, R.id.local_business_tab, "field 'mLocalBusinessTab'");
    view = finder.findRequiredView(source, R.id.business_recyclerView, "field 'mBusinessRecyclerView'");
    target.mBusinessRecyclerView = finder.castView(view, R.id.business_recyclerView, "field 'mBusinessRecyclerView'");
    view = finder.findRequiredView(source, R.id.business_bottom_view, "field 'mBusinessBottomView'");
    target.mBusinessBottomView = view;
    // zq_service_all is looked up only to attach the listener and is kept in no field. The
    // debouncing listener drops repeat clicks that come in quick succession, then passes the
    // clicked view to target.onClick.
    view = finder.findRequiredView(source, R.id.zq_service_all, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The listener holds target, so clicks reach whichever fragment was bound here.
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Clearing the fields drops the fragment's references to these views. The zq_service_all
   * listener has no field and stays on its view.
   */
  @Override
  public void unbind(T target) {
    target.mRootFrameLayout = null;
    target.mTopFrameLayout = null;
    target.mBannerView = null;
    target.mNoticeMore = null;
    target.mRefreshLayout = null;
    target.mHomeScrollView = null;
    target.mServiceViewPager = null;
    target.mServiceIndicator = null;
    target.ivSichuanChongqing = null;
    target.layYth = null;
    target.newBannerView = null;
    target.layBanner = null;
    target.dataRecycleView = null;
    target.prefectureServiceRecycleView = null;
    target.mLine = null;
    target.serviceIndicator = null;
    target.mList = null;
    target.mTabParentLayout = null;
    target.mTabMenuLayout = null;
    target.mHotBusinessViewPager = null;
    target.mHotIndicator = null;
    target.mLayoutHotBusiness = null;
    target.mLocalBusinessTab = null;
    target.mBusinessRecyclerView = null;
    target.mBusinessBottomView = null;
  }
}
