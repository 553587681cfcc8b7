/*
 * Every field gets a Lombok getter; areaCode, areaId and name also get setters, while headerWord
 * stays read-only.
 */
package com.belvalin.scsiservicepro.entity.common;

import lombok.Getter;
import lombok.Setter;

/**
 * 参保区域
 */
@Getter
public class AreaEntity {

    @Setter
    private String areaCode;
    @Setter
    private String areaId;
    private String headerWord;
    @Setter
    private String name;
}
