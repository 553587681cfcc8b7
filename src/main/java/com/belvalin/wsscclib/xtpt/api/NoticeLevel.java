/*
 * Four notice severities, most serious first, each with a display description.
 */
package com.belvalin.wsscclib.xtpt.api;

public enum NoticeLevel {
    FATAL("致命"),
    ERROR("错误"),
    WARN("警告"),
    INFO("提示");


    private String desc;

    private NoticeLevel(String desc) {
        this.desc = desc;
    }

    /**
     * For example, WARN prints as WARN[2]:警告.
     */
    public String toString() {
        return String.format("%s[%d]:%s", super.toString(), this.ordinal(), this.desc);
    }
}
