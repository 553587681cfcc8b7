/*
 * Code and msg plus one untyped page object, exposed through Lombok getters only.
 */
package com.belvalin.scsiservicepro.entity;

import lombok.Getter;

/**
 * 分页应答，分页数据在 page 中
 */
@Getter
public class ArrayPageDTO {

    private String code;
    private String msg;
    private Object page;
}
