package com.icbc.hsm.crypto.api;

import com.icbc.hsm.crypto.commands.AbstractHsmCmd;

// Stands in for the security module's RSA commands; no module is attached, so it answers CODE_NO_MODULE.
public class HsmRSAAPIs {

    public String[] RSAdec(String data, String padding, byte[] privateKey) {
        return new String[]{AbstractHsmCmd.CODE_NO_MODULE};
    }
}
