package com.icbc.hsm.utils;

// Stands in for the security-module client's settings: this client's address and application name.
public class HSMConstants {

    public static String CLIENT_IP;

    public static String APP_NAME;
}
