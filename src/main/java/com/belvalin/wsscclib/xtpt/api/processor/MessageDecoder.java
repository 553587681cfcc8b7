package com.belvalin.wsscclib.xtpt.api.processor;

import com.belvalin.wsscclib.xtpt.api.NamedObject;

/**
 * 消息解码器接口类
 */
public interface MessageDecoder extends NamedObject {

}
