/*
 * Binds GestureMainActivity's settings list, setting_menu, into mSettingMenu through the
 * ButterKnife Finder, and nulls it on unbind; bind must run before the activity fills or listens
 * to the menu.
 */
package com.belvalin.scsiservicepro.controller.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.belvalin.baseframework.ui.view.scene.listview.CustomLabelListView;
import com.belvalin.scsiservicepro.R;

public class GestureMainActivity$$ViewBinder<T extends GestureMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.setting_menu, "field 'mSettingMenu'");
    target.mSettingMenu = (CustomLabelListView) finder.castView(view, R.id.setting_menu, "field 'mSettingMenu'");
  }

  @Override
  public void unbind(T target) {
    target.mSettingMenu = null;
  }
}
