/*
 * Wraps the HSM software library for SM4 work: sealing outgoing data, creating and storing a key
 * envelope, and deciphering incoming data. getSM4Key has to run before decodeData. getSM4Key
 * stores the envelope through BASSPUtils, and decodeData reads it back from there to rebuild the
 * key holder. Every public method reports errors by returning a code string from BASTCErrorCode
 * instead of throwing, and "1" marks success.
 */
package com.icbc.basface.encrypt;

import android.content.Context;

import com.icbc.basface.SPManager.BASSPUtils;
import com.icbc.basface.errorCode.BASTCErrorCode;
import com.icbc.basface.logger.Logger;
import com.icbc.hsm.software.apiLib.Cipher;
import com.icbc.hsm.software.apiLib.internal.KeyManager;
import com.icbc.hsm.software.basic.HsmKeyParameter;

import java.io.UnsupportedEncodingException;

/**
 * HSM加解密工具类
 */
public class BASHYHandleHSM {

    /**
     * 加密方法
     *
     * @param baseMsg
     * @return result[0] 加密结果状态码 1 成功 其余失败
     * result[1] 加密后的数据或错误信息
     */
    public String[] encodeData(byte[] baseMsg, String pubkey,int newEncFlag) {
        String[] result = new String[2];
        try {
            Cipher sm4Cipher = Cipher.getInstance("SM4");
            String encMsg;
            // Only newEncFlag == 1 uses sealHash2; every other value, including the default 0,
            // uses sealHash.
            if(newEncFlag == 1){
                encMsg = sm4Cipher.sealHash2(pubkey, baseMsg);
            }else {
                encMsg = sm4Cipher.sealHash(pubkey, baseMsg);
            }
            result[0] = "1";
            result[1] = encMsg;
        } catch (Exception e) {
            Logger.LOGE("exception msg= " + e.getMessage());
            // Any exception from the cipher becomes code "1002" with a fixed message, so the
            // exception text is only logged.
            result[0] = BASTCErrorCode.ICBC_BAS_ERROR_ENC_FAIL;
            result[1] = "加密失败：加密构件异常";
        }
        return result;
    }

    /**
     * Returns either the key from the new envelope or an error code ("2000" or "1003"), so callers
     * must compare the result against those codes before using it as a key.
     */
    public String getSM4Key(Context context) {
        BASSPUtils basspUtils = BASSPUtils.getInstance();
        String[] pubKey = basspUtils.getPubKey(context);
        Logger.LOGE("hsm_sm4",pubKey[0] + ";" + pubKey[1]);
        // The stored public key comes back as a two-element array; if either element equals
        // "2000", no envelope is generated.
        if(BASTCErrorCode.ICBC_BAS_ERROR_SP_SET_ENVDATA_ERROR.equals(pubKey[0]) || BASTCErrorCode.ICBC_BAS_ERROR_SP_SET_ENVDATA_ERROR.equals(pubKey[1])){
            return BASTCErrorCode.ICBC_BAS_ERROR_SP_SET_ENVDATA_ERROR;
        }

        KeyManager hsmKeyManager = KeyManager.getInstance("SM4");
        try {
            // generateEnvelope yields a pair. Element 0 is saved as the encrypted key that
            // decodeData later restores, and element 1 is saved and returned.
            String[] encKey = hsmKeyManager.generateEnvelope(pubKey[1]);

            basspUtils.saveEncSM4Key(context, encKey[0]);
            basspUtils.saveSM4Key(context, encKey[1]);

            return encKey[1];
        } catch (Exception e) {
            return BASTCErrorCode.ICBC_BAS_ERROR_GET_SM4KEY_FAIL;
        }
    }


    /**
     * 解密数据
     *
     * @param context
     * @param decMsg
     * @return
     */
    public String[] decodeData(Context context, String decMsg) {
        Logger.LOGE("需要解密的数据为：", decMsg);
        String[] arr = new String[2];
        // Reads the value saved as element 0 in getSM4Key; if getSM4Key never ran, this is
        // expected to yield the "2001" failure code.
        String sm4Key = BASSPUtils.getInstance().getEncSM4Key(context);
        boolean isOK = true;
        if (BASTCErrorCode.ICBC_BAS_ERROR_SP_GET_SM4KEY_FAIL.equals(sm4Key)) {
            isOK = false;
            arr[0] = BASTCErrorCode.ICBC_BAS_ERROR_SP_GET_SM4KEY_FAIL;
            arr[1] = "获取sm4密钥失败";
            Logger.LOGE("获取sm4密钥失败", BASTCErrorCode.ICBC_BAS_ERROR_SP_GET_SM4KEY_FAIL);
        }
        if (isOK) {
            try {
                // Rebuilds the key parameter from the stored envelope text, so deciphering works
                // without keeping the key in memory between calls.
                HsmKeyParameter sm4KeyParameter = KeyManager.restoreKeyHolder(sm4Key).getHsmKeyParameter(); //通过密钥密文来恢复密钥Holder，用于密钥使用
                String encodeString = byteToString(Cipher.getInstance("SM4").decipherHash(sm4KeyParameter, decMsg));
                arr[0] = "1";
                arr[1] = encodeString;
                Logger.LOGE("arr的值为：", arr[0]);
            } catch (Exception e) {
                arr[0] = BASTCErrorCode.ICBC_BAS_ERROR_SM4_DEC_ERROR;
                // On failure the exception message is returned in place of plaintext, under code
                // "1001".
                arr[1] = e.getMessage();
                Logger.LOGE("解密异常报错", "");
            }
        }

        return arr;
    }

    /**
     * 解密后的byte[]转换为String字符串
     *
     * @param b
     * @return 解密后的字符串
     * @throws UnsupportedEncodingException
     */
    private String byteToString(byte[] b) throws UnsupportedEncodingException {
        // Decodes the plaintext as UTF-8, so the sender must have sealed UTF-8 bytes.
        return new String(b, "utf-8");
    }
}
