/*
 * Holds a single int height, exposed only through a Lombok getter.
 */
package com.belvalin.scsiservicepro.entity.common;

import lombok.Getter;

/**
 * 空白分隔区域
 */
@Getter
public class BlankArea {

    private int height;
}
