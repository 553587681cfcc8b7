/*
 * Defines the string error codes returned in element 0 of result arrays and as sentinel return
 * values. The success marker "1" used by BASHYHandleHSM cannot collide with any of these codes.
 */
package com.icbc.basface.errorCode;

public class BASTCErrorCode {
    /**
     * Codes in the 1000 range come back from encryption, decryption and key generation.
     */
    public static final String ICBC_BAS_ERROR_SM4_DEC_ERROR = "1001";
    public static final String ICBC_BAS_ERROR_ENC_FAIL = "1002";
    public static final String ICBC_BAS_ERROR_GET_SM4KEY_FAIL = "1003";
    public static final String ICBC_BAS_ERROR_BASE64_ENCODE_FAIL = "1004";

    /**
     * Codes in the 2000 range cover stored-data, parsing, compression and cancellation failures;
     * 20404 is the catch-all.
     */
    public static final String ICBC_BAS_ERROR_SP_SET_ENVDATA_ERROR = "2000";
    public static final String ICBC_BAS_ERROR_SP_GET_SM4KEY_FAIL = "2001";
    public static final String ICBC_BAS_ERROR_JSON_ANALYZING_FAIL = "2002";
    public static final String ICBC_BAS_ERROR_JSON_PIC_ANALYZING_FAIL = "2003";
    public static final String ICBC_BAS_ERROR_SP_GET_DATA_FAIL = "2004";
    public static final String ICBC_BAS_ERROR_COMPRESS_FAIL = "2005";
    public static final String ICBC_BAS_USER_VOLUNTARILY_CANCELED = "2006";
    public static final String ICBC_BAS_ERROR_INDEX_TOO_LONG = "2007";
    public static final String ICBC_BAS_ERROR_UNKNOWN_FAIL = "20404";
}
