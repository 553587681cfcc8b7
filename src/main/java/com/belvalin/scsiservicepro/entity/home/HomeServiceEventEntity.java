/*
 * Read-only answer of code and message plus an event id and page url.
 */
package com.belvalin.scsiservicepro.entity.home;

import lombok.Getter;

/**
 * 服务事项信息：他人办理的事项和页面
 */
@Getter
public class HomeServiceEventEntity {

    private String code;
    private String msg;
    private String eventId;
    private String otherUrl;
}
