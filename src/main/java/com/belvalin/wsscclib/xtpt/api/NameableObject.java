/*
 * Adds a setter to NamedObject so the name can change.
 */
package com.belvalin.wsscclib.xtpt.api;

public interface NameableObject extends NamedObject {
    void setName(String name);
}
