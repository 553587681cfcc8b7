package com.belvalin.scsiservicepro.adapter.business;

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

    public void setList(List<Child> list) {
        this.list = list;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
