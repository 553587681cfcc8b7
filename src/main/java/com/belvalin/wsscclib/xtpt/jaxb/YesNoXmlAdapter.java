/*
 * Converts between Boolean values and one-letter Y or N strings for JAXB.
 */
package com.belvalin.wsscclib.xtpt.jaxb;

import javax.xml.bind.annotation.adapters.XmlAdapter;

import org.apache.commons.lang.StringUtils;

public class YesNoXmlAdapter extends XmlAdapter<String, Boolean> {

    @Override
    public Boolean unmarshal(String value) throws Exception {
        if (StringUtils.isEmpty(value)) {
            return false;
        }
        // Only an exact "Y" or "y" reads as true; "YES", " Y" and any other text read as false.
        if ("Y".equals(value) || "y".equals(value)) {
            return true;
        }
        return false;
    }

    @Override
    public String marshal(Boolean value) throws Exception {
        // A null Boolean is written as "N", so a null value comes back as false after a round
        // trip.
        if (value == null) {
            return "N";
        }
        return value ? "Y" : "N";
    }

}
