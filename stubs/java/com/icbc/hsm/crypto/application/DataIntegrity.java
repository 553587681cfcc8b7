package com.icbc.hsm.crypto.application;

import com.icbc.hsm.crypto.commands.AbstractHsmCmd;
import com.icbc.hsm.utils.encoders.Hex;

import org.bouncycastle.crypto.digests.SHA1Digest;

// Stands in for the security-module client's digest helper: SHA-1 in software (bcprov).
public class DataIntegrity {

    /**
     * @return return code and the digest in hex
     */
    public String[] sha1(byte[] data) {
        SHA1Digest digest = new SHA1Digest();
        digest.update(data, 0, data.length);
        byte[] out = new byte[digest.getDigestSize()];
        digest.doFinal(out, 0);
        return new String[]{AbstractHsmCmd.CODE_NORMAL, Hex.toHexString(out)};
    }
}
