/*
 * ViewPager adapter that serves fragments from a caller-supplied list, so the position in the
 * pager is the index in the list.
 */
package com.belvalin.baseframework.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belvalin.baseframework.ui.base.BaseFragment;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器，页面按列表顺序排列
 */
public class CustomFragmentAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragmentList;

    public CustomFragmentAdapter(FragmentManager fm, List<BaseFragment> fragmentList) {
        super(fm);
        // The list is kept by reference, not copied. After it changes, notifyDataSetChanged must
        // be called for the pager to see the new count.
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for a position; after
        // that it reuses the one held by the FragmentManager.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
