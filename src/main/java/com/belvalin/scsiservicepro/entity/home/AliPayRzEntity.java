/*
 * Data holder with six loosely typed Object fields plus String code and msg. Lombok generates the
 * accessors, equals and hashCode; the hand-written toString quotes only code and msg.
 */
package com.belvalin.scsiservicepro.entity.home;

import java.io.Serializable;

import lombok.Data;

@Data
public class AliPayRzEntity implements Serializable  {

    private Object id;
    private Object url;
    private Object sicardNo;
    private Object status;
    private Object cardAddress;
    private Object cardCode;
    private String code;
    private String msg;

    @Override
    public String toString() {
        return "AliPayRzEntity{" +
                "id=" + id +
                ", url=" + url +
                ", sicardNo=" + sicardNo +
                ", status=" + status +
                ", cardAddress=" + cardAddress +
                ", cardCode=" + cardCode +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
