/*
 * Read-only answer of a status code and message, getters generated by Lombok.
 */
package com.belvalin.scsiservicepro.entity.common;

import lombok.Getter;

/**
 * 通用应答：应答码和提示
 */
@Getter
public class CommonEntity {

    private String code;
    private String msg;
}
