/*
 * Same shape as the data variant, but the untyped items are read from a field named list.
 */
package com.belvalin.scsiservicepro.entity;

import java.util.List;
import lombok.Getter;

/**
 * 列表应答，数据在 list 中
 */
@Getter
public class ArrayListDTO {

    private String code;
    private String msg;
    private List<Object> list;
}
