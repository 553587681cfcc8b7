/*
 * Read-only "my services" answer: the status code and message, an add link and a list of service
 * entries, all exposed through Lombok getters without setters.
 */
package com.belvalin.scsiservicepro.entity.home;

import java.util.List;
import lombok.Getter;

/**
 * 我的服务
 */
@Getter
public class MultiServiceEntity {

    private String code;
    private String msg;
    private String addUrl;
    private List<ServiceEntity> list;

    /**
     * 服务事项
     */
    @Getter
    public static class ServiceEntity {

        private String eventId;
        private String eventName;
        private String icon;
        /**
         * isHot, star and useNum are all kept as Strings, so readers parse them before counting or
         * comparing.
         */
        private String isHot;
        private String star;
        private String themeName;
        private String type;
        private String url;
        private String useNum;
        private String userLevel;
    }
}
