/*
 * Read-only registration answer holding a code and message, getters only.
 */
package com.belvalin.scsiservicepro.entity.common;

import lombok.Getter;

/**
 * 注册应答：0009 注册成功，02 用户已存在
 */
@Getter
public class RegisteredEntity {

    private String code;
    private String msg;
}
