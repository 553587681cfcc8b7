/*
 * Carries one news item as a Serializable bean: an attachment count and file list, plus fields
 * keyed by short codes whose meaning is given in their comments. All accessors store and return
 * values directly; only one setter supports chaining.
 */
package com.belvalin.scsiservicepro.entity.common;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsListEntity implements Serializable {

    /**
     * Exposed through getCount and setCount rather than getCounts; as an int it reads 0 when never
     * set.
     */
    private int counts;
    /**
     * Declared as ArrayList rather than List, so setFiles accepts only ArrayList instances; the
     * field is null until set.
     */
    private ArrayList<FilesEntity> files;

    //资讯管理id
    private String aaz093;

    //资讯信息类别ID
    private String bze018;

    //资讯标题
    private String bze020;

    //资讯标题Name
    private String Bze020Name;

    //封面图片id
    private String bf01;

    //条幅图片id
    private String bsf001;

    //文内图片id
    private String imgs;

    //外部链接
    private String link;

    //文号
    private String bze045;

    //作者
    private String aae011;

    //发表时间
    private long aae039;

    //简介
    private String aae100;
    private String bze021;

    //资讯信息状态
    private String bze019;

    public int getCount() {
        return counts;
    }

    /**
     * Returns this so calls can be chained, unlike the other setters, which return void.
     */
    public NewsListEntity setCount(int counts) {
        this.counts = counts;
        return this;
    }

    public ArrayList<FilesEntity> getFiles() {
        return files;
    }

    public void setFiles(ArrayList<FilesEntity> files) {
        this.files = files;
    }

    public String getAaz093() {
        return aaz093;
    }

    public void setAaz093(String aaz093) {
        this.aaz093 = aaz093;
    }

    public String getBze018() {
        return bze018;
    }

    public void setBze018(String bze018) {
        this.bze018 = bze018;
    }

    public String getBze020() {
        return bze020;
    }

    public void setBze020(String bze020) {
        this.bze020 = bze020;
    }

    public String getBze020Name() {
        return Bze020Name;
    }

    public void setBze020Name(String bze020Name) {
        // The field starts with a capital B, so no this qualifier is needed to tell it apart from
        // the parameter.
        Bze020Name = bze020Name;
    }

    public String getBf01() {
        return bf01;
    }

    public void setBf01(String bf01) {
        this.bf01 = bf01;
    }

    public String getBsf001() {
        return bsf001;
    }

    public void setBsf001(String bsf001) {
        this.bsf001 = bsf001;
    }

    public String getBze045() {
        return bze045;
    }

    public void setBze045(String bze045) {
        this.bze045 = bze045;
    }

    public String getAae011() {
        return aae011;
    }

    public void setAae011(String aae011) {
        this.aae011 = aae011;
    }

    /**
     * Primitive long, so a missing publish time reads as 0 rather than null.
     */
    public long getAae039() {
        return aae039;
    }

    public void setAae039(long aae039) {
        this.aae039 = aae039;
    }

    public String getAae100() {
        return aae100;
    }

    public void setAae100(String aae100) {
        this.aae100 = aae100;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getBze021() {
        return bze021;
    }

    public void setBze021(String bze021) {
        this.bze021 = bze021;
    }

    public String getBze019() {
        return bze019;
    }

    public void setBze019(String bze019) {
        this.bze019 = bze019;
    }
}
