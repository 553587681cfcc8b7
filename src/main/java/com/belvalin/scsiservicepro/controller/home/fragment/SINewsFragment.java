/*
 * Shows a news screen with one tab and one child page for each category fetched from the network.
 * doEvent starts the request. A non-empty reply makes initTabMenu build one NewsChildFragment and
 * title per entry, fill the ViewPager, link it to the TabLayout, give each tab a custom view and
 * select focusIndex. A selected tab shows its tip and larger text, while the others hide the tip.
 * View fields are filled in onCreateView and cleared in onDestroyView, so the callback checks them
 * first.
 */
package com.belvalin.scsiservicepro.controller.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.ui.adapter.CustomFragmentAdapter;
import com.belvalin.baseframework.ui.base.BaseFragment;
import com.belvalin.scsiservicepro.MemeryCatch;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.controller.news.NewsSearchActivity;
import com.belvalin.scsiservicepro.entity.common.AreaEntity;
import com.belvalin.scsiservicepro.entity.news.TabMenuEntity;
import com.belvalin.scsiservicepro.presenter.news.TabMenuListRequestImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 社会保险-资讯
 */
public class SINewsFragment extends BaseFragment {


    @Bind(R.id.framelayout_title)
    LinearLayout mFramelayoutTitle;
    @Bind(R.id.news_tab)
    TabLayout mAssignTabMenu;
    @Bind(R.id.news_view_pager)
    ViewPager mAssignViewPaper;
    @Bind(R.id.iv_hot_search)
    ImageView ivHotSearch;

    /**
     * Index of the tab highlighted first. doEvent sets it to 0, and setFocusMenu compares each tab
     * position against it.
     */
    private int focusIndex;//默认选择项

    /**
     * Filled in initViews with one child fragment per menu entry, in the same order as menuList,
     * so page i matches tab title i.
     */
    private List<BaseFragment> fragmentList;//Tab对应的Fragment子集

    private List<TabMenuEntity> menuItems = new ArrayList<>(); //Tab 子目录集合

    /**
     * Tab titles, replaced with an empty list in initTabMenu before initViews appends to it.
     */
    private List<String> menuList;

    private CustomFragmentAdapter adapter;

    private AreaEntity areaEntity;

    public SINewsFragment() {
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.fragment_si_news);
    }

    @Override
    protected void setImmersionView() {
        setImmersiveView(true, mFramelayoutTitle, false);
    }

    @Override
    protected void doEvent() {
        // Reset before the request so that the first tab built from the reply is the one
        // highlighted.
        focusIndex = 0;
        requestTabMenu();
        fragmentList = new ArrayList<>();
    }

    public void requestTabMenu() {
        fetchTabMenuList();
    }

    //请求父菜单
    private void fetchTabMenuList() {
        Map<String, Object> params = new HashMap<>();
        params.put("businessType", "1");
        // onStart on the new request sends it, and the reply arrives in one of the two listener
        // methods below.
        new TabMenuListRequestImpl("getInformationType", params, new OnResponseListener() {
            @Override
            public void onSuccess(Enum aEnum, Object o) {
                // The result is cast to a list of menu entries. An empty list leaves the screen
                // without tabs. A null view pager means the view was unbound before the reply, so
                // nothing is built.
                menuItems = (List<TabMenuEntity>) o;
                if (menuItems.size() > 0 && mAssignViewPaper != null) {
                    initTabMenu();
                }
            }

            @Override
            public void onFailed(ErrorBody errorBody) {
                // A failure only shows the server's message; no tabs are built and no retry is
                // made.
                showToast(errorBody.getMessage());
            }
        }).onStart();

    }


    private void initTabMenu() {
        menuList = new ArrayList<>();
        initViews();
        // Runs after initViews so that the tabs exist to be selected.
        selectTabMenu(focusIndex);
    }

    public void updateArea(AreaEntity areaEntity) {
        this.areaEntity = areaEntity;
    }

    public void selectTabMenu(int posiotion) {
        // getTabAt returns null for a position outside the tab range, so an out-of-range index is
        // ignored.
        TabLayout.Tab tab = mAssignTabMenu.getTabAt(posiotion);
        if (tab != null) {
            tab.select();
        }
    }

    /**
     * 初始化菜单及fragment bar
     */

    private void initViews() {

        for (TabMenuEntity item : menuItems) {

            // Each entry's channel type chooses its child page, and its title goes into menuList
            // at the same index.
            NewsChildFragment fragment = new NewsChildFragment().getInstance(item.getChannelType());

            fragmentList.add(fragment);

            menuList.add(item.getTitle());

        }

        adapter = new CustomFragmentAdapter(getChildFragmentManager(), fragmentList);

        mAssignViewPaper.setAdapter(adapter);

        // The later call with 12 replaces this limit, so up to 12 pages on each side of the
        // current one are kept alive.
        mAssignViewPaper.setOffscreenPageLimit(3);
        mAssignViewPaper.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the user swipes between pages.
                selectTabMenu(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        mAssignViewPaper.setOffscreenPageLimit(12);
        // setupWithViewPager creates one tab per adapter page, so tabs exist for indexes 0 to
        // menuList.size()-1 in the loop below.
        mAssignTabMenu.setupWithViewPager(mAssignViewPaper);
        for (int i = 0; i < menuList.size(); i++) {
            TabLayout.Tab tab = mAssignTabMenu.getTabAt(i);
            // The custom view replaces the default tab content. The listener below looks up its
            // menu_name and menu_tip children again, so the layout must keep both ids.
            tab.setCustomView(R.layout.item_tablayout_menu);
            TextView tvMenuTitle = (TextView) tab.getCustomView().findViewById(R.id.menu_name);
            View bottomMenuTipView = tab.getCustomView().findViewById(R.id.menu_tip);
            tvMenuTitle.setText(menuList.get(i));
            // Example: with three entries and focusIndex 0, tab 0 gets a visible tip and size 18
            // text, while tabs 1 and 2 get a hidden tip and size 15.
            setFocusMenu(tvMenuTitle, bottomMenuTipView, i);
        }

        // From here each selection change restyles the tabs. The newly selected tab gets the tip
        // and size 18, and the tab left behind gets size 15 and an invisible tip. The color stays
        // white in both cases.
        mAssignTabMenu.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.menu_name);
                View bottomMenuTipView = tab.getCustomView().findViewById(R.id.menu_tip);
                bottomMenuTipView.setVisibility(View.VISIBLE);
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setTextSize(18);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.menu_name);
                View bottomMenuTipView = tab.getCustomView().findViewById(R.id.menu_tip);
                bottomMenuTipView.setVisibility(View.INVISIBLE);
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setTextSize(15);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    private void setFocusMenu(TextView textView, View bottomMenuTipView, int positon) {
        // INVISIBLE rather than GONE keeps the tip's space, so tab heights stay the same whichever
        // tab is highlighted.
        if (positon == focusIndex) {
            bottomMenuTipView.setVisibility(View.VISIBLE);
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setTextSize(18);
        } else {
            bottomMenuTipView.setVisibility(View.INVISIBLE);
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setTextSize(15);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView, which produces the root view holding the bound
        // ids.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, and the network callback checks for that before
        // building tabs.
        ButterKnife.unbind(this);
    }


    @OnClick(R.id.iv_hot_search)
    public void onViewClicked() {
        // The child fragment manager is stored in MemeryCatch before the search activity starts,
        // so it is already set when that screen opens.
        MemeryCatch.fragmentManager = getChildFragmentManager();
        startActivity(new Intent(getContext(), NewsSearchActivity.class));

    }

}
