/*
 * Sets up a screen titled for gesture password verification by giving the base activity its title,
 * colour and layout; onCreate and doEvent add no behaviour of their own.
 */
package com.belvalin.scsiservicepro.controller.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import com.belvalin.baseframework.ui.base.CustomTitleBaseActivity;
import com.belvalin.scsiservicepro.R;

/**
 * 手势密码验证界面
 */
public class GesturePassConfirmActivity extends CustomTitleBaseActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void setTitleStyle() {
        setDefaultTitle("手势密码验证");
        setLeftShortcut(-1, null);
        setImmersiveResource(getResources().getColor(R.color.base_color), false);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gesture_confirm);
        // Binding runs right after the layout is set, because the views it looks up must already
        // exist.
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {

    }


}
