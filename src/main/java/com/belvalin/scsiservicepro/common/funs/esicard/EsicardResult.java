/*
 * Holds one field read through its getter. Nothing in this class sets it, so it stays null unless
 * something outside fills it, such as a JSON parser.
 */
package com.belvalin.scsiservicepro.common.funs.esicard;

/**
 * 电子社保卡 SDK 返回结果中用到的字段
 */
public class EsicardResult {
    /**
     * 持卡人的参保地行政区划代码
     */
    private String aab301;

    public String getAab301() {
        return aab301;
    }
}
