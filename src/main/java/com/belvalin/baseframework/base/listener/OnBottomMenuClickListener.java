package com.belvalin.baseframework.base.listener;

/**
 * list底部菜单栏监听
 */
public interface OnBottomMenuClickListener {

    //菜单选项
    void onMenuSelected(int menu);

    //底部按钮点击
    void onButtonClick();

}
