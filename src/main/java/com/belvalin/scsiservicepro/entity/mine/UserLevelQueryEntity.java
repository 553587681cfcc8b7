/*
 * Read-only user-level answer. Every flag, such as isReal and isOthers, is kept as a String, and
 * identity and contact fields are read through getters.
 */
package com.belvalin.scsiservicepro.entity.mine;

import lombok.Getter;

/**
 * 用户实名等级查询应答
 */
@Getter
public class UserLevelQueryEntity {

    private String code;
    private String msg;
    private String isReal;
    private String idcard;
    private String name;
    private String phone;
    private String isOthers;
    private String isSendUserInfo;
}
