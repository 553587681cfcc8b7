/*
 * Lombok generates getters only, so code, msg and the untyped data list are read-only.
 */
package com.belvalin.scsiservicepro.entity;

import java.util.List;
import lombok.Getter;

/**
 * 列表应答，数据在 data 中
 */
@Getter
public class ArrayDataDTO {

    private String code;
    private String msg;
    private List<Object> data;
}
