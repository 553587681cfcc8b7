/*
 * Holds one image resource ID for a screen, set by the constructor and replaceable through the
 * setter.
 */
package com.icbc.basface.configManager;

/**
 * @Description 功能：返回给具体界面的配置信息
 */
public class BASConfigBean {

    /**图片资源ID**/
    private int imgResourceId;

    public BASConfigBean(int imgResourceId) {
        this.imgResourceId = imgResourceId;
    }

    public int getImgResourceId() {
        return imgResourceId;
    }

    public void setImgResourceId(int imgResourceId) {
        this.imgResourceId = imgResourceId;
    }
}
