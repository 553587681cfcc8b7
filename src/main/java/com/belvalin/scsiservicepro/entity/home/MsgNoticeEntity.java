package com.belvalin.scsiservicepro.entity.home;

/**
 * 消息公告
 */
public class MsgNoticeEntity {
}
