/*
 * Always saves and returns the single placeholder "待启用". getFaceMsgS_7 reads back whatever value
 * was saved last.
 */
package com.icbc.basface.basFaceMsg;

import android.content.Context;

import com.icbc.basface.SPManager.BASSPUtils;

import java.util.HashMap;

public class FaceMsg_7 {
    /**
     * 固定填“待启用”。
     */
    public String getFaceMsgF_7(Context context, HashMap map) {


        String fac_msgF_7= "待启用";
        BASSPUtils.getInstance().saveFaceMsg_7(context, fac_msgF_7);
        return fac_msgF_7;
    }

    public String getFaceMsgS_7(Context context) {
        return BASSPUtils.getInstance().getFaceMsg_7(context);
    }

}
