/*
 * Stores a record of two placeholders joined by "|F-BAS|" and returns it. getFaceMsgS_5 returns
 * the persisted copy, so it mirrors the latest getFaceMsgF_5 call.
 */
package com.icbc.basface.basFaceMsg;

import android.content.Context;

import com.icbc.basface.SPManager.BASSPUtils;

import java.util.HashMap;

public class FaceMsg_5 {
    public String getFaceMsgF_5(Context context, HashMap map) {
        String fac_msgF_5="";
        fac_msgF_5="待启用|F-BAS|待启用";

        BASSPUtils.getInstance().saveFaceMsg_5(context, fac_msgF_5);
        return fac_msgF_5;
    }

    public String getFaceMsgS_5(Context context) {
        return BASSPUtils.getInstance().getFaceMsg_5(context);
    }
}
