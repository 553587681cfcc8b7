/*
 * Read-only answer holding a list of entrance entries, each carrying only a url.
 */
package com.belvalin.scsiservicepro.entity.home;

import java.util.List;
import lombok.Getter;

/**
 * 首页专区入口
 */
@Getter
public class AdvertEntranceEntity {

    private List<ListBean> list;

    /**
     * 专区入口
     */
    @Getter
    public static class ListBean {

        private String url;
    }
}
