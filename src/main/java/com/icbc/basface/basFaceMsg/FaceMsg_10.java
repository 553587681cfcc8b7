/*
 * Reports the stored encryption-mode flag as a decimal string, read from preferences on each call.
 */
package com.icbc.basface.basFaceMsg;

import android.content.Context;

import com.icbc.basface.SPManager.BASSPUtils;

/**
 * <p>描述: 加密方式标识字段</p>
 */
public class FaceMsg_10 {
    public String getFaceMsg(Context context){
        return ""+ BASSPUtils.getInstance().getNewEncFlag(context);
    }

}
