/*
 * Code and msg plus an untyped homeItem list, with Lombok getters and no setters.
 */
package com.belvalin.scsiservicepro.entity;

import java.util.List;
import lombok.Getter;

/**
 * 首页条目应答
 */
@Getter
public class HomeItemListDTO {

    private String code;
    private String msg;
    private List<Object> homeItem;
}
