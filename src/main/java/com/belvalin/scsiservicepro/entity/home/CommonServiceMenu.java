/*
 * Read-only home service item: eight String fields exposed through Lombok getters, no setters.
 */
package com.belvalin.scsiservicepro.entity.home;

import lombok.Getter;

/**
 * 首页热门服务
 */
@Getter
public class CommonServiceMenu {

    private String id;
    private String code;
    private String eventId;
    private String name;
    private String img;
    private String type;
    private String url;
    private String userLevel;
}
