/*
 * Read-only answer holding a list of carousel entries. Each entry pairs an image with the address
 * to open when it is clicked. Getters are generated by Lombok.
 */
package com.belvalin.scsiservicepro.entity.home;

import java.util.List;
import lombok.Getter;

/**
 * 首页第二轮播图
 */
@Getter
public class HomeShufflingPictureEntity {

    private List<ListsBean> lists;

    /**
     * 轮播图：图片和点击地址
     */
    @Getter
    public static class ListsBean {

        private String img;
        private String returnUrl;
    }
}
