/*
 * A data holder filled through setters for one downloaded file in a list. It keeps the creation
 * time as a string.
 */
package com.belvalin.scsiservicepro.common.download;

/**
 * 已下载文件的列表项
 */
public class FileBean {
    private int icon;
    private String name;
    private String pathName;
    private String createTime;

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPathName() {
        return pathName;
    }

    public void setPathName(String pathName) {
        this.pathName = pathName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
