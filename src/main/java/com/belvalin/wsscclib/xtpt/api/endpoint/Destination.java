/*
 * Serializable network target given by protocol, host, port and path, plus an address string.
 */
package com.belvalin.wsscclib.xtpt.api.endpoint;

import java.io.Serializable;

public interface Destination extends Serializable {
    String getHost();

    String getPath();

    int getPort();

    String getProtocol();

    String getAddress();
}
