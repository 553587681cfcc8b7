/*
 * Shows search results as one tab per news channel. doEvent resets the focused tab and fetches the
 * channel menu. When a non-empty menu arrives while the tab strip and pager are still bound,
 * initViews builds the tabs. It creates one NewsSearchChildFragment per channel with the current
 * search text, puts them in a pager, links the tab strip to it and gives each tab a custom view.
 * The focused tab gets the tip marker and larger highlighted text, and the tab selection listener
 * moves that styling as the selection changes. Views are bound in onCreateView and unbound in
 * onDestroyView.
 */
package com.belvalin.scsiservicepro.controller.home.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.ui.adapter.CustomFragmentAdapter;
import com.belvalin.baseframework.ui.base.BaseFragment;
import com.belvalin.scsiservicepro.MemeryCatch;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.entity.common.AreaEntity;
import com.belvalin.scsiservicepro.entity.news.TabMenuEntity;
import com.belvalin.scsiservicepro.presenter.news.TabMenuListRequestImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索完后的资讯的 Fragment
 */
public class NewsSearchResultFragment extends BaseFragment {
    @Bind(R.id.news_tab)
    TabLayout mAssignTabMenu;
    @Bind(R.id.news_view_pager)
    ViewPager mAssignViewPaper;

    private CustomFragmentAdapter adapter;
    private List<BaseFragment> fragmentList;
    private List<String> menuList;
    /**
     * Starts empty and is replaced by the list in the menu response.
     */
    private List<TabMenuEntity> menuItems = new ArrayList<>();
    private AreaEntity areaEntity;
    /**
     * Scratch references reused for whichever tab is being styled.
     */
    TextView menu_title;
    View tipView;
    /**
     * Index of the tab that is styled and selected when the tabs are first built.
     */
    private int focusIndex;


    @Override
    public void setContentView() {
        setContentView(R.layout.fragment_news_search);
    }

    @Override
    protected void doEvent() {
        focusIndex = 0;
        requestTabMenu();  //请求TabMenu资讯导航的分目录接口，动态加载
        // initViews appends to this list, so it must exist before the menu response is handled.
        fragmentList = new ArrayList<>();
    }

    /**
     * 请求社保资讯标题的接口
     */
    public void requestTabMenu() {
        fetchTabMenuList();
    }


    private void fetchTabMenuList() {
        Map<String, Object> menuParams = new HashMap<>();
        menuParams.put("businessType", "2");
        TabMenuListRequestImpl menuRequest = new TabMenuListRequestImpl("getInformationType", menuParams, new OnResponseListener() {
            @Override
            public void onSuccess(Enum techCode, Object entity) {
                menuItems = (List<TabMenuEntity>) entity;
                // Tabs are built only for a non-empty menu and only while both views are bound;
                // onDestroyView unbinds them to null.
                if (menuItems.size() > 0 && mAssignTabMenu != null && mAssignViewPaper != null) {
                    initTabMenu();
                }
            }

            @Override
            public void onFailed(ErrorBody errorBody) {
                // On failure only a toast is shown, and no tabs are built.
                showToast(errorBody.getMessage());
            }
        });
        menuRequest.onStart();
    }

    private void initTabMenu() {
        menuList = new ArrayList<>();
        initViews();
        // Selection runs after initViews so that the tab at focusIndex exists.
        selectTabMenu(focusIndex);
    }

    /**
     * 设置地区
     *
     * @param areaEntity 地区
     */
    private void updateArea(AreaEntity areaEntity) {
        this.areaEntity = areaEntity;
    }

    /**
     * 设置某个Tab项被选择
     *
     * @param index 某个Tab项
     */
    public void selectTabMenu(int index) {
        // getTabAt returns null for an index outside the tab range, so such a call does nothing.
        TabLayout.Tab tab = mAssignTabMenu.getTabAt(index);
        if (null != tab) {
            tab.select();
        }
    }

    public void initViews() {

        menuList = new ArrayList<>();

        for (TabMenuEntity item : menuItems) {
            // getInstance is called on a throwaway instance; each child gets the channel type and
            // the search text as it is at this moment.
            NewsSearchChildFragment tabSearchFragment = new NewsSearchChildFragment().getInstance(item.getChannelType(), MemeryCatch.searchContent);
            fragmentList.add(tabSearchFragment);
            menuList.add(item.getTitle());
        }
        adapter = new CustomFragmentAdapter(this.getChildFragmentManager(), fragmentList);
        mAssignViewPaper.setAdapter(adapter);
        mAssignViewPaper.setOffscreenPageLimit(3);
        mAssignViewPaper.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the page is swiped.
                selectTabMenu(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // This later limit of 12 replaces the 3 set above, so up to 12 pages on each side of the
        // current one stay alive.
        mAssignViewPaper.setOffscreenPageLimit(12);
        // setupWithViewPager creates the tabs from the pager's adapter, so they exist only after
        // the adapter is set.
        mAssignTabMenu.setupWithViewPager(mAssignViewPaper);

        //设置每个TabLayout项的样式以及选中状态
        for (int i = 0; i < menuList.size(); i++) {
            TabLayout.Tab tab = mAssignTabMenu.getTabAt(i);
            tab.setCustomView(R.layout.item_tablatyout_search);
            menu_title = (TextView) tab.getCustomView().findViewById(R.id.menu_name);
            tipView = tab.getCustomView().findViewById(R.id.menu_tip);
            menu_title.setText(menuList.get(i));
            setFocusMenu(menu_title, tipView, i);
        }

        //Title的选中事件
        mAssignTabMenu.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                menu_title = (TextView) tab.getCustomView().findViewById(R.id.menu_name);
                tipView = tab.getCustomView().findViewById(R.id.menu_tip);
                tipView.setVisibility(View.INVISIBLE);
                menu_title.setTextColor(getResources().getColor(R.color.facecheck_text));
                menu_title.setTextSize(15);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                menu_title = (TextView) tab.getCustomView().findViewById(R.id.menu_name);
                tipView = tab.getCustomView().findViewById(R.id.menu_tip);
                tipView.setVisibility(View.VISIBLE);
                menu_title.setTextColor(getResources().getColor(R.color.font_1b7ae2));
                menu_title.setTextSize(18);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 设置TabLayout item 项的焦点
     */
    private void setFocusMenu(TextView menuTitle, View tipView, int index) {

        // These styles must match the selection listener in initViews, or the first styling and
        // later changes would look different.
        if (index == focusIndex) {
            tipView.setVisibility(View.VISIBLE);
            menuTitle.setTextColor(getResources().getColor(R.color.font_1b7ae2));
            menuTitle.setTextSize(18);
        } else {
            tipView.setVisibility(View.INVISIBLE);
            menuTitle.setTextColor(getResources().getColor(R.color.facecheck_text));
            menuTitle.setTextSize(15);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the tab strip and pager fields to the view returned by the base class.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets both fields to null, which the menu callback checks before building tabs.
        ButterKnife.unbind(this);
    }

    @Override
    protected void setImmersionView() {
    }
}
