/*
 * Read-only answer of a code and a list of hot entries. Each entry is a title paired with the
 * address to open, both read through Lombok getters.
 */
package com.belvalin.scsiservicepro.entity.news;

import java.util.List;
import lombok.Getter;

/**
 * 热门搜索资讯
 */
@Getter
public class InformationHeatSearchEntity {

    private String code;
    private List<InformationsBean> informations;

    /**
     * 热门资讯
     */
    @Getter
    public static class InformationsBean {

        private String title;
        private String redirectUrl;
    }
}
