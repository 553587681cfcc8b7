/*
 * Manages the gesture lock through a menu list whose first row acts as an on/off switch showing
 * the current gesture state. Row 0 either confirms turning the lock off (clearing the stored
 * gesture and saving flag "0") or, when the lock is off, asks for the login password. Row 1 opens
 * gesture modification, and row 2 asks for the password to reset a forgotten gesture. Both
 * password routes use REQUEST_PASS_CONFIRM. onActivityResult then starts gesture creation, and it
 * saves flag "1" and redraws the on state only if creation reports "1".
 */
package com.belvalin.scsiservicepro.controller.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvalin.baseframework.base.listener.OnMenuItemClickListener;
import com.belvalin.baseframework.base.pojo.LabelBean;
import com.belvalin.baseframework.ui.base.CustomTitleBaseActivity;
import com.belvalin.baseframework.ui.view.scene.listview.CustomLabelListView;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.common.data.DataFactory;
import com.belvalin.scsiservicepro.common.funs.gesture.GestureStateChangeListener;
import com.belvalin.scsiservicepro.common.funs.gesture.GestureUnlock;
import com.belvalin.scsiservicepro.common.funs.gesture.GestureUtils;
import com.belvalin.scsiservicepro.controller.DialogUtils;

import java.util.List;

/**
 * 手势密码主页
 */
public class GestureMainActivity extends CustomTitleBaseActivity {

    /**
     * Shared by the enable path and the forgotten-gesture path, so onActivityResult cannot tell
     * them apart and starts gesture creation for both.
     */
    private final int REQUEST_PASS_CONFIRM = 20001;

    @Bind(R.id.setting_menu)
    CustomLabelListView mSettingMenu;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setTitleStyle() {
        setDefaultTitle("手势密码");
        setLeftShortcut(-1, null);
        setImmersiveResource(getResources().getColor(R.color.base_color), false);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gesture_main);
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        // The menu contents and row 0's icon are chosen from the current gesture state each time
        // doEvent runs.
        if (!GestureUtils.isGestureOpen(this)) {
            //显示手势关闭状态页面
            closeGestureLock();
        } else {
            //显示手势打开状态页面
            openGestureLock();
        }

        //菜单条目点击监听
        mSettingMenu.setOnMenuClickListener(new OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position) {
                switch (position) {
                    case 0:
                        // The state is checked at click time, so row 0 always moves away from
                        // whatever the current state is.
                        if (GestureUtils.isGestureOpen(GestureMainActivity.this)) {
                            //弹出手势密码关闭提醒窗口
                            showShutDialog();
                        } else {
                            //开启手势锁
                            Intent intent = new Intent(GestureMainActivity.this, PasswordConfirmActivity.class);
                            intent.setAction("gesture_check");
                            startActivityForResult(intent, REQUEST_PASS_CONFIRM);
                        }
                        break;
                    case 1:
                        //跳转到手势解锁界面（手势密码修改）
                        GestureUnlock.getInstance().modifyGestureUnlock(GestureMainActivity.this);
                        break;
                    case 2:
                        //跳转到登录密码验证界面（手势密码忘记）
                        Intent intent = new Intent(GestureMainActivity.this, PasswordConfirmActivity.class);
                        intent.setAction("gesture_forget");
                        startActivityForResult(intent, REQUEST_PASS_CONFIRM);
                        break;
                }
            }
        });
    }

    /**
     * 弹出手势关闭提醒窗口
     */
    private void showShutDialog() {

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // The UI is redrawn as off first; the stored gesture is then cleared and the flag
                // saved as "0", which is the state later clicks check.
                closeGestureLock();

                GestureUnlock.getInstance().clearGestureCode(GestureMainActivity.this);

                GestureUtils.saveGestureFlag(GestureMainActivity.this, "0");
            }
        };

        DialogUtils.showDefaultDialog(this, "关闭提醒", "确认关闭手势密码？", listener);

    }

    /**
     * 加载开启状态UI
     */
    private void openGestureLock() {
        List<LabelBean> menus = DataFactory.getOpenSecuritySettingMenus();
        // The whole list is replaced before row 0's icon is set, so the icon applies to the new
        // list rather than the old one.
        mSettingMenu.setMenuList(menus);
        mSettingMenu.setCheckIcon(0, R.drawable.icon_scroll_open);
    }

    /**
     * 加载关闭状态UI
     */
    private void closeGestureLock() {
        List<LabelBean> menus = DataFactory.getShutSecuritySettingMenus();
        mSettingMenu.setMenuList(menus);
        mSettingMenu.setCheckIcon(0, R.drawable.icon_scroll_close);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PASS_CONFIRM && resultCode == RESULT_OK) {
            //本地登录密码校验通过
            GestureUnlock.getInstance().createGestureUnlock(this, new GestureStateChangeListener() {
                @Override
                public void onStateChanged(String flag) {
                    Log.i(TAG, "onStateChanged: " + flag);
                    // Acts only while the gesture lock is off and creation reports "1". A gesture
                    // recreated from the forgotten-gesture path while the lock is on leaves the
                    // flag and menu unchanged.
                    if (!GestureUtils.isGestureOpen(GestureMainActivity.this)) {
                        if ("1".equals(flag)) {
                            GestureUtils.saveGestureFlag(GestureMainActivity.this, "1");
                            openGestureLock();
                        }
                    }
                }
            });
        } else {
            // Only unmatched results reach super; the password-success branch does not call it.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
