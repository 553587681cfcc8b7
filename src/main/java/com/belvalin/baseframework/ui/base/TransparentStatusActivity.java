/*
 * Base Activity that makes the status bar transparent before any layout is set, then runs the
 * template steps setContentView() and doEvent() in that order. Subclasses supply the layout and
 * the event wiring, and must pad their top content themselves.
 */
package com.belvalin.baseframework.ui.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 透明状态栏的 Activity 基类：内容延伸到状态栏下方，由子类自行留出状态栏高度
 */
public abstract class TransparentStatusActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before the layout so that content is laid out under the status bar
        // from the first pass.
        setTranslucentStatus();
        setContentView();
        // Runs after the layout exists so that subclasses can find their views here.
        doEvent();
    }

    /**
     * 子类在这里调用 setContentView(int)
     */
    protected abstract void setContentView();

    protected abstract void doEvent();

    private void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // On API 21 and later the translucent flag is cleared and the app draws the bar itself
            // in a transparent color. LAYOUT_FULLSCREEN lets content start at the top of the
            // screen.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19 and 20 only the translucent flag is available, which gives a
            // semi-transparent bar; below API 19 nothing changes.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
