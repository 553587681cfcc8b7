/*
 * Read-only answer of a status code and message, getters generated by Lombok.
 */
package com.belvalin.scsiservicepro.entity.mine;

import lombok.Getter;

/**
 * 法人接口应答
 */
@Getter
public class LegalEntity {

    private String code;
    private String msg;
}
