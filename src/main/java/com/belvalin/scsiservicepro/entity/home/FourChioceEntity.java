/*
 * Read-only home item carrying only a url string, through a Lombok getter.
 */
package com.belvalin.scsiservicepro.entity.home;

import lombok.Getter;

/**
 * 首页条目
 */
@Getter
public class FourChioceEntity {

    private String url;
}
