package com.belvalin.scsiservicepro.entity.common;

/**
 * 资讯附件
 */
public class FilesEntity {
}
