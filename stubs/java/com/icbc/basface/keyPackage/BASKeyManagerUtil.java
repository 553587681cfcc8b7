package com.icbc.basface.keyPackage;

import com.icbc.basface.errorCode.BASTCErrorCode;

// Stands in for the face-check SDK's bundled key table; it holds no keys.
public class BASKeyManagerUtil {

    /**
     * @return key number and public key of the environment; here both are
     * ICBC_BAS_ERROR_SP_SET_ENVDATA_ERROR, as no environment has a key
     */
    public String[] getEncKey(int env) {
        return new String[]{BASTCErrorCode.ICBC_BAS_ERROR_SP_SET_ENVDATA_ERROR,
                BASTCErrorCode.ICBC_BAS_ERROR_SP_SET_ENVDATA_ERROR};
    }
}
