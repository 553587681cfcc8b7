/*
 * Anything that exposes a readable name through getName.
 */
package com.belvalin.wsscclib.xtpt.api;

public interface NamedObject {
    String getName();
}
