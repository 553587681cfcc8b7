package com.icbc.hsm.crypto.api;

import com.icbc.hsm.crypto.commands.AbstractHsmCmd;

// Stands in for the security module's e-bank PIN commands; no module is attached, so each answers CODE_NO_MODULE.
public class EbankAPIs {

    public String[] fovaPinEncrypt(byte[] password, String userId, byte[] pinKey) {
        return new String[]{AbstractHsmCmd.CODE_NO_MODULE};
    }

    public String[] fovaPinGenerate(String acctNo, String certType, String certNo, byte[] pinKey, byte[] pinBlock) {
        return new String[]{AbstractHsmCmd.CODE_NO_MODULE};
    }

    public String[] fovaPinMigration(byte[] accountNo, String cipherKeyOld, byte[] pinBlockOld) {
        return new String[]{AbstractHsmCmd.CODE_NO_MODULE};
    }

    public String[] fovaPinVerify(String userId, String accountNo, String certificateNo, byte[] pinKey,
                                  byte[] pwdBlock, String decData) {
        return new String[]{AbstractHsmCmd.CODE_NO_MODULE};
    }
}
