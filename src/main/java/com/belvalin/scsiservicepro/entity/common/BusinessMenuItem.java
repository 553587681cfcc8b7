/*
 * Eight string fields, including type and userLevel, each exposed through a Lombok getter; none
 * has a setter.
 */
package com.belvalin.scsiservicepro.entity.common;

import lombok.Getter;

/**
 * 业务事项菜单
 */
@Getter
public class BusinessMenuItem {

    private String id;
    private String code;
    private String eventId;
    private String name;
    private String img;
    private String type;
    private String url;
    private String userLevel;
}
