/*
 * Feedback held in a message header: business code, trade code and info text. JAXB maps the
 * getters to the XML elements busiCode, tradeCode and info.
 */
package com.belvalin.wsscclib.xtpt.api;

import javax.xml.bind.annotation.XmlElement;

public interface ReturnResult {

    @XmlElement(name = "busiCode")
    String getBusiCode();

    void setBusiCode(String busiCode);

    @XmlElement(name = "tradeCode")
    String getTradeCode();

    void setTradeCode(String tradeCode);

    @XmlElement(name = "info")
    String getInfo();

    void setInfo(String info);
}
