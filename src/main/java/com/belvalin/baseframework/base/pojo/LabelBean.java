/*
 * Immutable description of one label row: an icon resource, a name, hint text and four flags. All
 * are set once in the constructor and read through getters.
 */
package com.belvalin.baseframework.base.pojo;

/**
 * 标签列表项。isMenu 为 false 时表示分隔条；menuIcon 为 -1 时不显示图标。
 */
public class LabelBean {

    private int menuIcon;
    private String menuName;
    private String hintText;
    private boolean menu;
    private boolean editable;
    private boolean chooseLabel;
    private boolean checkLabel;

    /**
     * Arguments follow the field order: icon, name, hint, then the menu, editable, choose and
     * check flags. The four adjacent booleans are easy to swap without any compile error.
     */
    public LabelBean(int menuIcon, String menuName, String hintText, boolean menu,
                     boolean editable, boolean chooseLabel, boolean checkLabel) {
        this.menuIcon = menuIcon;
        this.menuName = menuName;
        this.hintText = hintText;
        this.menu = menu;
        this.editable = editable;
        this.chooseLabel = chooseLabel;
        this.checkLabel = checkLabel;
    }

    public int getMenuIcon() {
        return menuIcon;
    }

    public String getMenuName() {
        return menuName;
    }

    public String getHintText() {
        return hintText;
    }

    public boolean isMenu() {
        return menu;
    }

    /**
     * 输入框是否可编辑
     */
    public boolean isEditable() {
        return editable;
    }

    /**
     * 是否显示选择箭头（点击回调）
     */
    public boolean isChooseLabel() {
        return chooseLabel;
    }

    /**
     * 是否显示右侧开关图标
     */
    public boolean isCheckLabel() {
        return checkLabel;
    }
}
