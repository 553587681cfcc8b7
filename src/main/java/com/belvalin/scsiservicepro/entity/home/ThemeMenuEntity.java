package com.belvalin.scsiservicepro.entity.home;

/**
 * 主题菜单
 */
public class ThemeMenuEntity {
}
