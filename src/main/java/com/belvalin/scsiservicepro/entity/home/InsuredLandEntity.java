/*
 * Read-only answer of a status code and message, getters generated by Lombok.
 */
package com.belvalin.scsiservicepro.entity.home;

import lombok.Getter;

/**
 * 参保地查询应答
 */
@Getter
public class InsuredLandEntity {

    private String code;
    private String msg;
}
