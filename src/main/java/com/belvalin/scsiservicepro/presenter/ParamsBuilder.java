/*
 * Turns a sorted parameter map into a Base64 RSA signature string.
 */
package com.belvalin.scsiservicepro.presenter;

import com.apache.commons.codec.binary.Base64;
import com.belvalin.baseframework.base.utils.RSAUtils;
import com.belvalin.scsiservicepro.common.data.KeyConstants;

import java.util.SortedMap;

public class ParamsBuilder {

    public static String buildSignData(SortedMap<String, Object> dataMap) {
        StringBuilder stringBuilder = new StringBuilder();
        int i = 0;
        for (final String key : dataMap.keySet()) {
            if (i != 0) {
                stringBuilder.append("&");
            }
            // Pairs are joined as key=value with & in key order, so {a=1, b=x} gives a=1&b=x. A
            // null value throws here, outside the try.
            stringBuilder.append(key).append("=").append(dataMap.get(key).toString());
            i++;
        }
        String sign = stringBuilder.toString();
        try {
            // The UTF-8 bytes are signed with the app private key through RSAUtils.sign256 and
            // Base64-encoded. Any exception is printed and gives an empty string.
            return Base64.encodeBase64String(RSAUtils.sign256(RSAUtils.parsePrivateKey(KeyConstants.APP_PRIVATE_KEY), new byte[][]{sign.getBytes("utf-8")}));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
