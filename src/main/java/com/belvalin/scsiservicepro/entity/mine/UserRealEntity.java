/*
 * Read-only answer of a status code and message, getters generated by Lombok.
 */
package com.belvalin.scsiservicepro.entity.mine;

import lombok.Getter;

/**
 * 提升实人等级应答
 */
@Getter
public class UserRealEntity {

    private String code;
    private String msg;
}
