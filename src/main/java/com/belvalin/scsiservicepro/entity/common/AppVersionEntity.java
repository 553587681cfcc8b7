/*
 * Four string fields with Lombok getters; isMust is stored as a string, not a boolean.
 */
package com.belvalin.scsiservicepro.entity.common;

import lombok.Getter;

/**
 * 应用版本信息
 */
@Getter
public class AppVersionEntity {

    private String appVersion;
    private String downloadUrl;
    private String isMust;
    private String updateContent;
}
