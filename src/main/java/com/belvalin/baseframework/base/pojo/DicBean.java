package com.belvalin.baseframework.base.pojo;

/**
 * 字典查询（QueryDictionary）的应答
 */
public class DicBean {
}
