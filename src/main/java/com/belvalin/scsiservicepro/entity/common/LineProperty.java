package com.belvalin.scsiservicepro.entity.common;

/**
 * 分隔线
 */
public class LineProperty {
}
