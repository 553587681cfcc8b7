/*
 * Lombok @Data generates accessors for these four response fields.
 */
package com.belvalin.scsiservicepro.entity.mine;

import lombok.Data;

@Data
public class RealNameLoginVerifyEntity {

    private String code;
    private Object msg;
    private String isReal;
    private String aeyeOrIcbc;

}
