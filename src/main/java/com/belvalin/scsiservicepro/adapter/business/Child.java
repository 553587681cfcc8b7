/*
 * Has no setters, so its fields are filled only by Gson inside Group.setList.
 */
package com.belvalin.scsiservicepro.adapter.business;

/**
 * 业务分类下的一个事项，字段与 BusinessMenuItem 相同。除名称、图标外的字段只经 Gson 转换携带，点击时整体转回 BusinessMenuItem。
 */
public class Child {
    private String id;
    private String name;
    private String img;
    private String url;
    private String code;
    private String type;
    private String eventId;
    private String userLevel;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
