/*
 * Read-only answer carrying only a code string, getter generated by Lombok.
 */
package com.belvalin.scsiservicepro.entity.home;

import lombok.Getter;

/**
 * 首次打开位置上报应答
 */
@Getter
public class FirstOpenRecordSaveEntity {

    private String code;
}
