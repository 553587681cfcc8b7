package com.icbc.hsm.socket.pool;

// Stands in for one connection to the security module (a device this stand-in never reaches).
public class HsmConnection {

    public void setTimeout(int timeout) {
    }
}
