/*
 * Read-only answer wrapping a list of channel entries. Each entry has a picture url, a title and
 * content text, all read through getters.
 */
package com.belvalin.scsiservicepro.entity.mine;

import java.util.List;
import lombok.Getter;

/**
 * 认证渠道列表
 */
@Getter
public class AuthEnticationEntity {

    private List<DataBean> data;

    /**
     * 认证渠道：图片、名称和说明
     */
    @Getter
    public static class DataBean {

        private String picUrl;
        private String title;
        private String content;
    }
}
