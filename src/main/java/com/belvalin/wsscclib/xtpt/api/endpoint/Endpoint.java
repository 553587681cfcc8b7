/*
 * Serializable network endpoint described by protocol, host, port and path.
 */
package com.belvalin.wsscclib.xtpt.api.endpoint;

import java.io.Serializable;

public interface Endpoint extends Serializable {
    String getHost();

    String getPath();

    int getPort();

    String getProtocol();
}
