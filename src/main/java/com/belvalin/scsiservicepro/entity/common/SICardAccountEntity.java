/*
 * Serializable bean for a card account result: the H5 verification page URL, card details and
 * numbers as strings, plus a result code and message.
 */
package com.belvalin.scsiservicepro.entity.common;

import java.io.Serializable;

public class SICardAccountEntity implements Serializable {

    //二维码核验页面H5地址
    private String url;
    //卡信息
    private String kaxx;
    //卡识别号
    private String sbzh;
    //医保卡号
    private String ybzh;
    /**
     * code and msg are stored as strings with no defaults, so both are null until set.
     */
    private String code;
    private String msg;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getKaxx() {
        return kaxx;
    }

    public void setKaxx(String kaxx) {
        this.kaxx = kaxx;
    }

    public String getSbzh() {
        return sbzh;
    }

    public void setSbzh(String sbzh) {
        this.sbzh = sbzh;
    }

    public String getYbzh() {
        return ybzh;
    }

    public void setYbzh(String ybzh) {
        this.ybzh = ybzh;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
