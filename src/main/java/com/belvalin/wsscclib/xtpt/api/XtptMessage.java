/*
 * Describes a message made of a header, signature bytes, a flag byte, an XML body and a declared
 * length, plus typed properties. The bits of the flag byte record whether the message is signed or
 * encrypted.
 */
package com.belvalin.wsscclib.xtpt.api;

public interface XtptMessage extends Cloneable {

    String DEFAULT_VERSION = "1.0.0";
    /**
     * These are bit values for the flag byte. They combine, so 0x01 | 0x02 gives 0x03, meaning
     * both signed and encrypted.
     */
    byte SIGNATURE_MASK = 0x01;
    byte ENCRYPT_MASK = 0x02;
    byte DEFAULT_MASK = 0x00;


    XtptMessageHeader getHeader();

    void setHeader(XtptMessageHeader header);


    String getCode();


    byte[] getSignature();

    String getSignatureAsHexString();

    void setSignature(byte[] signature);


    byte getFlag();

    void setFlag(byte signed);

    boolean hasSigned();

    boolean hasEncrypt();


    String getXml();

    void setXml(String xml);


    int getLength();

    void setLength(int length);


    String getStringAsLogging();


    <T> void addProperty(String key, T value);

    <T> T getProperty(String key);


}
