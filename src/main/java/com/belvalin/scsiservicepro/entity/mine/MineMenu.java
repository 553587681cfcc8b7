/*
 * Read-only menu entry of id, name, image and url, getters only.
 */
package com.belvalin.scsiservicepro.entity.mine;

import lombok.Getter;

/**
 * 我的页面菜单
 */
@Getter
public class MineMenu {

    private String menuId;
    private String name;
    private String img;
    private String url;
}
