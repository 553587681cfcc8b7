/*
 * Holds only the response code and msg strings, exposed through Lombok getters.
 */
package com.belvalin.scsiservicepro.entity;

import lombok.Getter;

/**
 * 通用应答：应答码和提示
 */
@Getter
public class BaseDTO {

    private String code;
    private String msg;
}
