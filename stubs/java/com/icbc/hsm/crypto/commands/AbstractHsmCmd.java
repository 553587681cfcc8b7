package com.icbc.hsm.crypto.commands;

// Stands in for the security-module command base: its return codes.
public abstract class AbstractHsmCmd {

    /** Return code of a command that the module carried out. */
    public static final String CODE_NORMAL = "0000";

    /** Return code when no security module answers (this stand-in has none). */
    public static final String CODE_NO_MODULE = "9999";

    public static boolean isReturnCodeNormal(String returnCode) {
        return CODE_NORMAL.equals(returnCode);
    }
}
