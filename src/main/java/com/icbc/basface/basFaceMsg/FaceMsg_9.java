/*
 * Exposes the SM4 key data held in preferences as the F-side field; the S-side field is always
 * empty.
 */
package com.icbc.basface.basFaceMsg;

import android.content.Context;

import com.icbc.basface.SPManager.BASSPUtils;

public class FaceMsg_9 {
    /**
     * 返回保存的SM4密钥数据
     */
    public String getFaceMsgF_9(Context context) {
        String fac_msgF_9="";
        fac_msgF_9 = BASSPUtils.getInstance().getSM4Key(context);
        return fac_msgF_9;
    }

    /**
     * 预留字段为空
     */
    public String getFaceMsgS_9() {
        return "";
    }
}
