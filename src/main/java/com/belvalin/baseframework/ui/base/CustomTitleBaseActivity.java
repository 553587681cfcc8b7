/*
 * Fills CompatBarBaseActivity's title area with layout_custom_title and drives its
 * CustomHorizontalTitle. setImmersiveStyle, which the parent's onCreate calls after content is
 * set, adds the title layout, finds the title view and then calls the subclass hook setTitleStyle.
 * Subclasses set texts, back and shortcut buttons and the background there through the helpers
 * here. Those helpers use mTitle, so they work only from setTitleStyle onward.
 */
package com.belvalin.baseframework.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.belvalin.baseframework.R;
import com.belvalin.baseframework.ui.view.scene.title.CustomHorizontalTitle;

/**
 * 带有自定义标题的父类
 */

public abstract class CustomTitleBaseActivity extends CompatBarBaseActivity {

    private CustomHorizontalTitle mTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Adds nothing; all setup happens in the parent's onCreate.
        super.onCreate(savedInstanceState);
    }


    /**
     * 获取标题控件
     */
    private void initTitleView() {
        // Found by findViewById, so the title layout must already be added.
        mTitle = (CustomHorizontalTitle) getView(R.id.custom_title);
    }

    @Override
    public void setImmersiveStyle() {
        // Order matters: add the layout, find mTitle, then let the subclass style it.
        setTitleLayoutRes(R.layout.layout_custom_title);
        initTitleView();
        setTitleStyle();
    }

    /**
     * 只设置中间的标题
     */
    protected void setDefaultTitle(String titleCenter) {
        setTitleName(titleCenter, null);
    }

    protected void setTitleName(String titleCenter, String titleLeft) {
        // An empty or null text leaves that title text unchanged.
        if (!TextUtils.isEmpty(titleCenter)) {
            mTitle.setTitle(titleCenter);
        }
        if (!TextUtils.isEmpty(titleLeft)) {
            mTitle.setLeftTitle(titleLeft);
        }
    }

    /**
     * 只设置左侧返回按钮
     */
    protected void setLeftShortcut(int backIcon, View.OnClickListener backBlick) {
        // -1 and null mark the shortcut slots as unused; a non-null backBlick gives a custom back
        // button.
        setShortcut(backIcon, backBlick
                , -1, null, null,
                -1, null, null);
    }

    /**
     * 默认返回按钮加一个快捷按钮
     */
    protected void setDefaultShortcut(int iconShortcut, String textShortcut, View.OnClickListener
            clickShortcut) {
        // A null back listener selects the default back behavior.
        setShortcut(-1, null
                , iconShortcut, textShortcut, clickShortcut, -1, null, null);
    }

    /**
     * 默认返回按钮加两个快捷按钮
     */
    protected void setDoubleShortcut(int iconShortcut, String textShortcut, View.OnClickListener
            clickShortcut, int iconNewShortcut, String textNewShortcut, View.OnClickListener
                                             clickNewShortcut) {
        // Same default back, with both shortcut slots filled.
        setShortcut(-1, null
                , iconShortcut, textShortcut, clickShortcut,
                iconNewShortcut, textNewShortcut, clickNewShortcut);
    }

    /**
     * 通用方式
     */
    protected void setShortcut(int iconBack, View.OnClickListener
            clickBack, int iconShortcut, String textShortcut, View.OnClickListener
                                       clickShortcut,
                               int iconNewShortcut, String textNewShortcut, View.OnClickListener
                                       clickNewShortcut) {
        // 默认返回事件
        if (clickBack == null) {
            // With no listener, iconBack is ignored and the title's default back is used.
            mTitle.setDefaultBack();
        } else {
            mTitle.setBack(iconBack, clickBack);
        }
        // A shortcut appears only when its listener is non-null; icon and text alone are ignored.
        if (clickShortcut != null) {
            mTitle.setShortcut(iconShortcut, textShortcut, clickShortcut);
        }
        if (clickNewShortcut != null) {
            mTitle.setNewShortcut(iconNewShortcut, textNewShortcut, clickNewShortcut);
        }
    }

    /**
     * 快捷方式不满足需求时，返回标题View自行处理
     */
    protected View getCustomTitle() {
        return mTitle;
    }

    /**
     * 默认开启沉浸式标题栏
     *
     * @param tag                    背景Drawable或者颜色值
     * @param isStatusBarFontDarkIcs 是否将状态栏字体颜色设置为深色
     */
    protected void setImmersiveResource(Object tag, boolean
            isStatusBarFontDarkIcs) {
        // Defaults isImmersive to true.
        setImmersiveResource(tag, true, isStatusBarFontDarkIcs);
    }

    /**
     * @param tag                    背景Drawable或者颜色值
     * @param isStatusBarFontDarkIcs 是否将状态栏字体颜色设置为深色
     * @param isImmersive            是否开启沉浸式标题栏
     */
    protected void setImmersiveResource(Object tag, boolean
            isImmersive, boolean isStatusBarFontDarkIcs) {
        // 给状态栏配置UI,并且给整个标题栏背景色设置
        setImmersiveTitle(tag, isImmersive, isStatusBarFontDarkIcs);
    }

    /**
     * Called from setImmersiveStyle after mTitle is set, so title helpers may be used here.
     */
    protected abstract void setTitleStyle();

}
