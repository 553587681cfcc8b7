/*
 * Joins network type, IP address and ID characteristic from a map with "|F-BAS|", saves the
 * result, and lets getFaceMsgS_6 read the saved copy back later.
 */
package com.icbc.basface.basFaceMsg;

import android.content.Context;

import com.icbc.basface.SPManager.BASSPUtils;

import java.util.HashMap;

public class FaceMsg_6 {
    /**
     * 网络类型、ip地址、身份证特征，使用|F-BAS|隔开
     */
    public String getFaceMsgF_6(Context context, HashMap map) {
        String fac_msgS_6="";//字符串格式为：nettype|F-BAS|ipaddress|F-BAS|idcharact
        // The map must be non-null. A missing key concatenates as the text "null", and a
        // non-String value throws ClassCastException.
        fac_msgS_6 = (String)map.get("nettype") + "|F-BAS|" + (String)map.get("ipaddress") + "|F-BAS|" + (String)map.get("idcharact");
        BASSPUtils.getInstance().saveFaceMsg_6(context, fac_msgS_6);
        return fac_msgS_6;
    }

    public String getFaceMsgS_6(Context context) {
        return BASSPUtils.getInstance().getFaceMsg_6(context);
    }
}
