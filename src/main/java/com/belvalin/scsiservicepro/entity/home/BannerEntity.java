/*
 * Banner item that inherits every BusinessMenuItem member and adds only a read-only title.
 */
package com.belvalin.scsiservicepro.entity.home;

import com.belvalin.scsiservicepro.entity.common.BusinessMenuItem;
import lombok.Getter;

/**
 * 轮播横幅，可作为事项菜单打开
 */
@Getter
public class BannerEntity extends BusinessMenuItem {

    private String title;
}
