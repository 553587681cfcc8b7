/*
 * Immutable holder for the display name of one selectable entry.
 */
package com.belvalin.baseframework.base.pojo;

/**
 * 列表选择框中的一项
 */
public class ItemBean {

    private String name;

    public ItemBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
