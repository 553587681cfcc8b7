/*
 * Binds the view with id main_tab_menu into the activity's mMainTabMenu field. bind fails when
 * that view is absent and casts it otherwise. unbind clears the field again.
 */
package com.belvalin.scsiservicepro.controller.home;

import android.view.View;

import butterknife.ButterKnife;

import com.belvalin.baseframework.ui.view.component.menu.MainTabMenu;
import com.belvalin.scsiservicepro.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.main_tab_menu, "field 'mMainTabMenu'");
        target.mMainTabMenu = finder.castView(view, R.id.main_tab_menu, "field 'mMainTabMenu'");
    }

    @Override
    public void unbind(T target) {
        target.mMainTabMenu = null;
    }
}
