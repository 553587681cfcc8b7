/*
 * Dictionary answer holding a list of entries. Lombok generates getters on both the outer class
 * and the nested entry class, and neither class has setters, so the values can only be read. The
 * list is null until something fills it.
 */
package com.belvalin.scsiservicepro.entity.common;

import java.util.List;
import lombok.Getter;

/**
 * 字典查询应答
 */
@Getter
public class QueryDictionaryEntity {

    private List<DicListBean> dicList;

    /**
     * 字典项：code 编码，codeValue 名称，isAeye 为 "1" 时需先做人脸认证
     */
    @Getter
    public static class DicListBean {

        private String code;
        private String codeValue;
        private String isAeye;
        private String remark;
    }
}
