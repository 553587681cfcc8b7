/*
 * Looks up the setting_menu view in UserSettingActivity's layout, casts it to CustomLabelListView
 * and stores it in mSettingMenu; unbind clears that field again. The lookup throws if the id is
 * absent.
 */
package com.belvalin.scsiservicepro.controller.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.belvalin.baseframework.ui.view.scene.listview.CustomLabelListView;
import com.belvalin.scsiservicepro.R;

public class UserSettingActivity$$ViewBinder<T extends UserSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.setting_menu, "field 'mSettingMenu'");
    target.mSettingMenu = finder.castView(view, R.id.setting_menu, "field 'mSettingMenu'");
  }

  @Override
  public void unbind(T target) {
    target.mSettingMenu = null;
  }
}
