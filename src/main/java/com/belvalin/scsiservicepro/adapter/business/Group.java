/*
 * Holds one category for an expandable list: its name and code, its items, and whether its row is
 * expanded.
 */
package com.belvalin.scsiservicepro.adapter.business;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 可展开列表的一组：业务分类及其事项，expanded 记录是否展开。
 */
public class Group {
    private String name;
    private String code;
    private List<Child> list;
    private boolean expanded;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<Child> getList() {
        return list;
    }

    /**
     * 分类里的事项（BusinessMenuItem 等同字段的对象）按 JSON 字段转成 Child。
     */
    public void setList(List<?> list) {
        // Round-trips the list through JSON, so objects with matching field names become Child
        // objects. Fields that Child lacks are dropped, and missing ones stay null. A null list
        // serialises to "null", which leaves this.list null.
        Gson gson = new Gson();
        this.list = gson.fromJson(gson.toJson(list), new TypeToken<List<Child>>() {
        }.getType());
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
