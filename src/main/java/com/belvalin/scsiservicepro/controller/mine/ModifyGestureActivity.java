/*
 * Shows a security settings menu titled "安全设置". doEvent fills a CustomLabelListView with the items
 * from DataFactory.getOpenSecuritySettingMenus and attaches a click listener, which currently does
 * nothing.
 */
package com.belvalin.scsiservicepro.controller.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvalin.baseframework.base.listener.OnMenuItemClickListener;
import com.belvalin.baseframework.base.pojo.LabelBean;
import com.belvalin.baseframework.ui.base.CustomTitleBaseActivity;
import com.belvalin.baseframework.ui.view.scene.listview.CustomLabelListView;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.common.data.DataFactory;

import java.util.List;

/**
 * 设置手势密码
 */
public class ModifyGestureActivity extends CustomTitleBaseActivity {

  @Bind(R.id.setting_menu)
  CustomLabelListView mSettingMenu;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  @Override
  protected void setTitleStyle() {
    setDefaultTitle("安全设置");
    setLeftShortcut(-1, null);
    setImmersiveResource(getResources().getColor(R.color.base_color), false);
  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.activity_security_setting);
    // Binding must follow setContentView, because mSettingMenu is looked up in that layout.
    ButterKnife.bind(this);
  }

  @Override
  protected void doEvent() {
    // The menu content comes entirely from DataFactory, so adding or renaming items happens there,
    // not in this activity.
    List<LabelBean> menus = DataFactory.getOpenSecuritySettingMenus();
    mSettingMenu.setMenuList(menus);
    // The position passed in is the tapped item's index in menus.
    mSettingMenu.setOnMenuClickListener(new OnMenuItemClickListener() {
      @Override
      public void onMenuItemClick(int position) {

      }
    });
  }


}
