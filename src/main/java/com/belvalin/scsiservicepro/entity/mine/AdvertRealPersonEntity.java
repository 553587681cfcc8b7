/*
 * Lombok data holder for six String fields, with generated accessors and equality.
 */
package com.belvalin.scsiservicepro.entity.mine;

import lombok.Data;

@Data
public class AdvertRealPersonEntity {

    private String code;
    private String msg;
    private String token;
    private String userId;
    private String aeyeOrIcbc;
    private String isReal;

}
