package com.icbc.hsm.crypto.api;

import com.icbc.hsm.crypto.commands.AbstractHsmCmd;

// Stands in for the security module's SM4 commands; no module is attached, so each answers CODE_NO_MODULE.
public class HsmSM4APIs {

    public String[] generateRandomKey(String keyType, String protectKey, String keyClear) {
        return new String[]{AbstractHsmCmd.CODE_NO_MODULE};
    }

    public String[] importKey(String keyType, String keyCipher, String protectKey, String checkValue) {
        return new String[]{AbstractHsmCmd.CODE_NO_MODULE};
    }

    public String[] encipherSM4(String key, byte[] data, String mode, String padding, String iv) {
        return new String[]{AbstractHsmCmd.CODE_NO_MODULE};
    }

    public String[] translatePinblock(String pinBlock, String key, String accountNo, String newAccountNo,
                                      String pan, String format, String newFormat) {
        return new String[]{AbstractHsmCmd.CODE_NO_MODULE};
    }
}
