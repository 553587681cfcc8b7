/*
 * Code and name strings, each with a Lombok getter and setter.
 */
package com.belvalin.scsiservicepro.entity.common;

import lombok.Getter;
import lombok.Setter;

/**
 * 业务分类标题
 */
@Getter
public class BusinessCategory {

    @Setter
    private String code;
    @Setter
    private String name;
}
