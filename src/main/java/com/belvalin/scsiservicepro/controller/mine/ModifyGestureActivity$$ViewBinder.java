/*
 * Stores the view with id setting_menu in ModifyGestureActivity's mSettingMenu field and clears it
 * again on unbind. The binding fails if the layout lacks that id.
 */
package com.belvalin.scsiservicepro.controller.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.belvalin.baseframework.ui.view.scene.listview.CustomLabelListView;
import com.belvalin.scsiservicepro.R;

public class ModifyGestureActivity$$ViewBinder<T extends ModifyGestureActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.setting_menu, "field 'mSettingMenu'");
        target.mSettingMenu = (CustomLabelListView) finder.castView(view, R.id.setting_menu, "field 'mSettingMenu'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the reference lets the menu view be freed with the layout.
        target.mSettingMenu = null;
    }
}
