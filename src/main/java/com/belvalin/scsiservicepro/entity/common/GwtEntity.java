package com.belvalin.scsiservicepro.entity.common;

/**
 * gwt 接口应答
 */
public class GwtEntity {
}
