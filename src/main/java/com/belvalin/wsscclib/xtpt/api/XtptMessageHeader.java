package com.belvalin.wsscclib.xtpt.api;

/**
 * Header fields of a message. Only the feedback result has a setter here, and isResend returns a
 * boxed Boolean that can be null.
 */
public interface XtptMessageHeader extends Cloneable {

    /**
     * 发送方
     *
     * @return
     */
    String getSender();

    /**
     * 发送日期
     *
     * @return
     */
    String getDate();
    
    /**
     * 发送时间
     *
     * @return
     */
    String getTime();

    /**
     *  接收方
     *
     * @return
     */
    String getRecever();

    /**
     * 交易代码
     *
     * @return
     */
    String getBusCode();

    /**
     * 所属系统代码
     *
     * @return
     */
    String getSysCode();

    /**
     * 报文版本号
     *
     * @return
     */
    String getVersion();

    /**
     * 报文ID
     *
     * @return
     */
    String getRef();

    /**
     * 0：原始链路
     * 1：重发链路
     *
     * @return
     */
    Boolean isResend();

    /**
     * 交易来源
     *
     * @return
     */
    String getTradeSrc();

    /**
     * 发送端接收反馈信息
     *
     * @return
     */
    ReturnResult getRst();

    /**
     * 设置反馈信息
     *
     * @param rst
     */
    void setRst(ReturnResult rst);

}
