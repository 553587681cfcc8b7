/*
 * Builds the face-auth configuration string from a positional string array. Entries 0–10 become
 * timeout and UI settings in a JSON object, and later entries are appended after it, each
 * separated by "|F-BAS|". Entry 11 is also saved as the ID number. An empty array yields "{}"
 * instead.
 */
package com.icbc.basface.basFaceMsg;

import android.content.Context;

import com.icbc.basface.SPManager.BASSPUtils;
import com.icbc.basface.basUtils.BASSelfElementUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceMsg_2 {
    /**
     * 配置json后接第11位起的参数（不含最后一位），以"|F-BAS|"隔开
     */
    public String getFaceMsgS_2(Context context,String[] activeAuth) {
        // A non-empty array must hold at least 12 entries, because index 11 is read below and
        // indices 0–10 are parsed in getConfigJson.
        if (activeAuth.length>0){
            String authConfig=getConfigJson(context,activeAuth);
            // The last entry is never appended because getConfigJson may read it as the safety
            // level; for example, with 14 entries, [11] and [12] are appended and [13] is not.
            for (int k=11; k<activeAuth.length-1; k++) {
                authConfig= authConfig + "|F-BAS|" + activeAuth[k];
            }
            BASSPUtils.getInstance().saveIDNumber(context,activeAuth[11]);
            return authConfig;

        }else {
            return new JSONObject().toString();
        }
    }

    public String getFaceMsgF_2() {
        return "";
    }


    //组装相关配置项到json
    private String getConfigJson(Context context,String[] activeAuth){

        JSONObject configJson = new JSONObject();
        JSONObject configUiJson=new JSONObject();
        try {
            configJson.put("authTimeOutMs",Integer.parseInt(activeAuth[0]));
            configJson.put("prepareFaceTimeOutMs",Integer.parseInt(activeAuth[1]));

            // Only SDK version 1.3 or later puts the last array entry into the JSON as
            // safetyLevel.
            if( BASSelfElementUtil.getSelfVersion()>=1.3){
                configJson.put("safetyLevel",Integer.parseInt(activeAuth[activeAuth.length-1]));
            }

            //UI相关配置
            configUiJson.put("videoSize",activeAuth[2]);

            configUiJson.put("isShowCountDown",Boolean.valueOf(activeAuth[3]));
            configUiJson.put("isShowErrorDialog",Boolean.valueOf(activeAuth[4]));
            configUiJson.put("authLayoutResId",Integer.parseInt(activeAuth[5]));
            configUiJson.put("feedBackErrorColor",Integer.parseInt(activeAuth[6]));
            configUiJson.put("feedBackTxtColor",Integer.parseInt(activeAuth[7]));
            configUiJson.put("authCircleErrorColor",Integer.parseInt(activeAuth[8]));
            configUiJson.put("authCircleCorrectColor",Integer.parseInt(activeAuth[9]));
            configUiJson.put("authLayoutBgColor",Integer.parseInt(activeAuth[10]));

            configJson.put("AuthUiConfig",configUiJson);

            // Versions below 1.2 additionally carry the package value held in preferences.
            if( BASSelfElementUtil.getSelfVersion()<1.2){
                configJson.put("package",BASSPUtils.getInstance().getPackage(context));
            }

        } catch (JSONException e) {
            // Only JSONException is caught here. A non-numeric entry throws NumberFormatException
            // out to the caller, while a JSON failure returns the keys added so far.
            e.printStackTrace();
        }

        return configJson.toString();

    }

}
