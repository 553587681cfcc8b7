/*
 * Read-only channel tab entry of a channel type and a title.
 */
package com.belvalin.scsiservicepro.entity.news;

import lombok.Getter;

/**
 * 资讯栏目
 */
@Getter
public class TabMenuEntity {

    private String channelType;
    private String title;
}
