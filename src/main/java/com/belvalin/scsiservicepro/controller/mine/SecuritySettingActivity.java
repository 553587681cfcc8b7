/*
 * Security settings screen whose menu content depends on the result of fingerprint setup. doEvent
 * starts FingerprintManager.init and builds the menu only inside its callback, so the list stays
 * empty until that callback fires. A negative code selects getSecuritySettingMenus2, and any other
 * code selects getSecuritySettingMenus. In both cases position 0 opens GestureMainActivity and
 * position 1 opens FingerprintMainActivity.
 */
package com.belvalin.scsiservicepro.controller.mine;

import android.content.Intent;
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
import com.belvalin.scsiservicepro.common.funs.fingerprint.FingerprintManager;

import java.util.List;

public class SecuritySettingActivity extends CustomTitleBaseActivity {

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
        // bind must follow setContentView, because the views are looked up in the layout just set.
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        FingerprintManager.init(this, new FingerprintManager.OnFingerprintInitListener() {
            @Override
            public void callBack(int code) {
                // Zero counts as success here; only negative codes choose the second menu list.
                if (code < 0) {
                    initMenu(false);
                } else {
                    initMenu(true);
                }
            }
        });
    }

    private void initMenu(boolean ok) {
        List<LabelBean> menus = null;
        // 已适配指纹
        if (ok) {
            menus = DataFactory.getSecuritySettingMenus();
        } else {// 未适配指纹
            menus = DataFactory.getSecuritySettingMenus2();
        }
        // The listener maps by position alone, so both menu variants share the same
        // position-to-screen mapping.
        mSettingMenu.setMenuList(menus);
        mSettingMenu.setOnMenuClickListener(new OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position) {
                switch (position) {
                    case 0: // 手势密码
                        startActivity(new Intent(SecuritySettingActivity.this, GestureMainActivity.class));
                        break;
                    case 1: // 指纹密码
                        startActivity(new Intent(SecuritySettingActivity.this, FingerprintMainActivity.class));
                        break;
                }
            }
        });
    }
}
