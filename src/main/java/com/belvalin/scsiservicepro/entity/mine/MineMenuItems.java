/*
 * Menu answer whose items are untyped Objects, so readers must convert each one.
 */
package com.belvalin.scsiservicepro.entity.mine;

import java.util.List;
import lombok.Getter;

/**
 * 我的页面菜单应答
 */
@Getter
public class MineMenuItems {

    private String code;
    private String msg;
    private List<Object> menuItem;
}
