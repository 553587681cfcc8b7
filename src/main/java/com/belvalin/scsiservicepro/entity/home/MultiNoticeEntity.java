/*
 * Read-only notice answer: the status code and message, a more link and a list of notices. Each
 * notice keeps every field, including releaseTime, as a String exposed through Lombok getters.
 */
package com.belvalin.scsiservicepro.entity.home;

import java.util.List;
import lombok.Getter;

/**
 * 首页公告及更多地址
 */
@Getter
public class MultiNoticeEntity {

    private String code;
    private String msg;
    private String moreUrl;
    private List<NoticeEntity> list;

    /**
     * 公告
     */
    @Getter
    public static class NoticeEntity {

        private String title;
        private String column;
        private String img;
        private String releaseTime;
        private String url;
        private String shareUrl;
    }
}
