/*
 * Marks whether an event concerns sending or receiving a message.
 */
package com.belvalin.wsscclib.xtpt.api;

public enum EventType {
    SEND, RECV
}
