package com.belvalin.scsiservicepro.common.utils;

/**
 * EventBus 事件，按 code 区分：1000 资讯搜索，1001/1002/1004 信息完善，1006 用户信息修改。
 * 发送方附带的数据目前没有接收方读取，因此不保留。
 */
public class BaseEvent {

    private final int code;

    public BaseEvent(int code, Object data) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
