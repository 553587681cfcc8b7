package com.belvalin.scsiservicepro.adapter.business;

/**
 * 业务分类下的一个事项（服务端菜单项）。除名称、图标外的字段原样保留，点击时整体经 Gson 转成 BusinessMenuItem 使用。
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
