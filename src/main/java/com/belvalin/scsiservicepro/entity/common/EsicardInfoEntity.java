/*
 * Read-only card-status answer of code, message and region code, getters only.
 */
package com.belvalin.scsiservicepro.entity.common;

import lombok.Getter;

/**
 * 电子社保卡状态，cardCode 为签发地区划
 */
@Getter
public class EsicardInfoEntity {

    private String code;
    private String msg;
    private String cardCode;
}
