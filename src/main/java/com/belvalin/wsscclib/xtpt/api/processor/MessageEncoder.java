package com.belvalin.wsscclib.xtpt.api.processor;

import com.belvalin.wsscclib.xtpt.api.NamedObject;

/**
 * 消息编码器接口类
 */
public interface MessageEncoder extends NamedObject {

}
