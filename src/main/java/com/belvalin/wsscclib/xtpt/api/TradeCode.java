/*
 * Two-character result codes kept as strings. RT_SUCCESS is 00, and the failure codes share
 * leading digits by group.
 */
package com.belvalin.wsscclib.xtpt.api;

public interface TradeCode {

    String RT_SERVICE_NOTFOUND = "11";
    String RT_SERVICE_UNREACHABLE = "21";
    String RT_MESSAGE_SEND = "22";
    String RT_MESSAGE_RECV = "23";
    String RT_HEAD_ERROR = "31";
    String RT_SIGNATURE_FAIL = "32";
    String RT_XML_PARSE_FAIL = "33";
    String RT_MESSAGE_ERR = "97";

    String RT_UNKOWN = "98";
    String RT_UNDEFINED = "99";

    String RT_SUCCESS = "00";
}
