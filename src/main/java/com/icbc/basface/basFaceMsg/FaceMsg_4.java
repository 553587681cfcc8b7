/*
 * Builds a record of the SDK name and version followed by nine placeholder entries, all joined by
 * "|F-BAS|", and persists it. getFaceMsgS_4 only reads back the saved copy, so it reflects the
 * most recent getFaceMsgF_4 call.
 */
package com.icbc.basface.basFaceMsg;

import android.content.Context;

import com.icbc.basface.SPManager.BASSPUtils;
import com.icbc.basface.basUtils.BASSelfElementUtil;

import java.util.HashMap;

public class FaceMsg_4 {
    /**
     * SDK名称、版本及九个"待启用"占位项，使用"|F-BAS|"拼接，并保存
     */
    public String getFaceMsgF_4(Context context, HashMap map) {
        String fac_msgF_4="";

        fac_msgF_4 =BASSelfElementUtil.getInstance().getSelfElement().sdkName+"|F-BAS|"
                + BASSelfElementUtil.getInstance().getSelfElement().version + "|F-BAS|";

        String temp="待启用|F-BAS|待启用|F-BAS|待启用|F-BAS|待启用|F-BAS|待启用|F-BAS|待启用|F-BAS|待启用|F-BAS|待启用|F-BAS|待启用";

        fac_msgF_4 = fac_msgF_4 + temp;
        // Saving here is the sole source of what getFaceMsgS_4 returns later.
        BASSPUtils.getInstance().saveFaceMsg_4(context, fac_msgF_4);
        return fac_msgF_4;
    }

    public String getFaceMsgS_4(Context context) {
        return BASSPUtils.getInstance().getFaceMsg_4(context);
    }
}
