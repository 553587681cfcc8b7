/*
 * Category code, name and img strings plus its BusinessMenuItem list, all read-only through Lombok
 * getters.
 */
package com.belvalin.scsiservicepro.entity.common;

import java.util.List;
import lombok.Getter;

/**
 * 业务分类及其事项
 */
@Getter
public class BusinessCategoryItems {

    private String code;
    private String name;
    private String img;
    private List<BusinessMenuItem> list;
}
