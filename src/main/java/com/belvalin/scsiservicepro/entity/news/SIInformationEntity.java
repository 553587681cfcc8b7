/*
 * Read-only page of information items, each with its text fields and a list of file addresses.
 */
package com.belvalin.scsiservicepro.entity.news;

import java.util.List;
import lombok.Getter;

/**
 * 资讯分页：totalSize 为总条数
 */
@Getter
public class SIInformationEntity {

    /**
     * As a primitive int, totalSize defaults to 0 when nothing sets it, while the List fields
     * default to null.
     */
    private int totalSize;
    private List<DataBean> data;

    /**
     * 资讯：publishedTime 为毫秒数，sourceType 0-4 决定版式，files 为图片地址
     */
    @Getter
    public static class DataBean {

        private String title;
        private String informationType;
        private String publishedTime;
        private String redirectUrl;
        private String shareUrl;
        private String sourceType;
        private List<String> files;
    }
}
