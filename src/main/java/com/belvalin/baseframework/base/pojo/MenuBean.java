/*
 * Immutable menu entry whose icon is held as an Object, so it can carry either an image URL string
 * or a resource id. Readers must check the runtime type before using it.
 */
package com.belvalin.baseframework.base.pojo;

/**
 * 菜单项。menuIcon 为图片地址（String）或资源id（Integer），isMenu 为 false 时表示分隔项或图片项。
 */
public class MenuBean {

    private Object menuIcon;
    private String menuName;
    private int menuColor;
    private boolean menu;

    /**
     * Passing an int icon autoboxes it to Integer, which is the resource-id case.
     */
    public MenuBean(Object menuIcon, String menuName, int menuColor, boolean menu) {
        this.menuIcon = menuIcon;
        this.menuName = menuName;
        this.menuColor = menuColor;
        this.menu = menu;
    }

    public Object getMenuIcon() {
        return menuIcon;
    }

    public String getMenuName() {
        return menuName;
    }

    /**
     * 文字颜色（ColorStateList）的资源id
     */
    public int getMenuColor() {
        return menuColor;
    }

    public boolean isMenu() {
        return menu;
    }
}
