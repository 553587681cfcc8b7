package com.icbc.hsm.software.apiLib.internal;

import com.icbc.hsm.software.basic.HsmKeyParameter;

// Stands in for the security module's key manager; no module is attached, so making keys fails.
public class KeyManager {

    private final String algorithm;

    private KeyManager(String algorithm) {
        this.algorithm = algorithm;
    }

    public static KeyManager getInstance(String algorithm) {
        return new KeyManager(algorithm);
    }

    /**
     * Would return the key sealed under publicKey and the key itself.
     *
     * @throws IllegalStateException always: no security module answers
     */
    public String[] generateEnvelope(String publicKey) {
        throw new IllegalStateException("no security module for " + algorithm + " envelope");
    }

    /**
     * Holds a key by its sealed text, for the module to use later.
     */
    public static KeyHolder restoreKeyHolder(String sealedKey) {
        return new KeyHolder(new HsmKeyParameter());
    }

    public static class KeyHolder {

        private final HsmKeyParameter hsmKeyParameter;

        KeyHolder(HsmKeyParameter hsmKeyParameter) {
            this.hsmKeyParameter = hsmKeyParameter;
        }

        public HsmKeyParameter getHsmKeyParameter() {
            return hsmKeyParameter;
        }
    }
}
