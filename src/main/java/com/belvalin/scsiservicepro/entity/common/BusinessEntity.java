/*
 * Image, name and url strings, exposed through Lombok getters only.
 */
package com.belvalin.scsiservicepro.entity.common;

import lombok.Getter;

/**
 * 业务入口（特色服务、动态按钮）
 */
@Getter
public class BusinessEntity {

    private String img;
    private String name;
    private String url;
}
