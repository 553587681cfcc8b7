/*
 * Read-only answer of a status code and message, getters generated by Lombok.
 */
package com.belvalin.scsiservicepro.entity.mine;

import lombok.Getter;

/**
 * 更换手机号应答
 */
@Getter
public class UserChangeEntity {

    private String code;
    private String msg;
}
