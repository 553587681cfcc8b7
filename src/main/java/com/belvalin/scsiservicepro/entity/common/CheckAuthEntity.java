/*
 * Read-only answer holder: Lombok generates one getter per field, with no setters or constructor.
 */
package com.belvalin.scsiservicepro.entity.common;

import lombok.Getter;

/**
 * 事项权限检查结果：userLevel 为所需等级，aliveType 为活体方式
 */
@Getter
public class CheckAuthEntity {

    private String code;
    private String msg;
    private String userLevel;
    private String aliveType;
}
