package com.icbc.basface.SPManager;

import android.content.Context;
import android.content.SharedPreferences;

import com.icbc.basface.errorCode.BASTCErrorCode;

// Stands in for the face-check SDK's settings store: SharedPreferences.
public class BASSPUtils {

    private static final String NAME = "bas_face_sp";

    private static final BASSPUtils INSTANCE = new BASSPUtils();

    public static BASSPUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private void put(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    private String get(Context context, String key, String def) {
        return sp(context).getString(key, def);
    }

    /** Number of pieces (and threads) the live data is compressed in. */
    public int getMaxThreadNum(Context context) {
        return 1;
    }

    /** 1 selects the newer sealing (sealHash2); 0 the older. */
    public int getNewEncFlag(Context context) {
        return 0;
    }

    /** Kilobytes of data the app seals itself; 0 for none. */
    public int getAppEncLen(Context context) {
        return 0;
    }

    /**
     * @param pubKey key number and public key
     */
    public void savePubKey(Context context, String[] pubKey) {
        sp(context).edit().putString("pubKeyNo", pubKey[0]).putString("pubKey", pubKey[1]).apply();
    }

    /**
     * @return key number and public key; ICBC_BAS_ERROR_SP_SET_ENVDATA_ERROR in both when none is saved
     */
    public String[] getPubKey(Context context) {
        String error = BASTCErrorCode.ICBC_BAS_ERROR_SP_SET_ENVDATA_ERROR;
        return new String[]{get(context, "pubKeyNo", error), get(context, "pubKey", error)};
    }

    public void saveEncSM4Key(Context context, String key) {
        put(context, "encSM4Key", key);
    }

    /**
     * @return the sealed SM4 key, or ICBC_BAS_ERROR_SP_GET_SM4KEY_FAIL when none is saved
     */
    public String getEncSM4Key(Context context) {
        return get(context, "encSM4Key", BASTCErrorCode.ICBC_BAS_ERROR_SP_GET_SM4KEY_FAIL);
    }

    public void saveSM4Key(Context context, String key) {
        put(context, "sm4Key", key);
    }

    public String getSM4Key(Context context) {
        return get(context, "sm4Key", "");
    }

    public void saveFaceMsg_4(Context context, String msg) {
        put(context, "faceMsg4", msg);
    }

    public String getFaceMsg_4(Context context) {
        return get(context, "faceMsg4", "");
    }

    public void saveFaceMsg_5(Context context, String msg) {
        put(context, "faceMsg5", msg);
    }

    public String getFaceMsg_5(Context context) {
        return get(context, "faceMsg5", "");
    }

    public void saveFaceMsg_6(Context context, String msg) {
        put(context, "faceMsg6", msg);
    }

    public String getFaceMsg_6(Context context) {
        return get(context, "faceMsg6", "");
    }

    public void saveFaceMsg_7(Context context, String msg) {
        put(context, "faceMsg7", msg);
    }

    public String getFaceMsg_7(Context context) {
        return get(context, "faceMsg7", "");
    }

    public void saveIDNumber(Context context, String idNumber) {
        put(context, "idNumber", idNumber);
    }

    public void savePackage(Context context, int pack) {
        sp(context).edit().putInt("package", pack).apply();
    }

    public int getPackage(Context context) {
        return sp(context).getInt("package", 0);
    }

    /**
     * Saves the action and prepare times (seconds) and the safety level.
     */
    public void saveTimes(Context context, int authTimeOut, int prepareTimeOut, int safetyLevel) {
        sp(context).edit().putInt("authTimeOut", authTimeOut).putInt("prepareTimeOut", prepareTimeOut)
                .putInt("safetyLevel", safetyLevel).apply();
    }

    /**
     * @return action time, prepare time and safety level
     */
    public int[] getTimes(Context context) {
        SharedPreferences sp = sp(context);
        return new int[]{sp.getInt("authTimeOut", 0), sp.getInt("prepareTimeOut", 0), sp.getInt("safetyLevel", 0)};
    }

    /**
     * @param language 0 simplified Chinese, 1 traditional Chinese, 2 English, ...
     */
    public void saveLanguageEnv(Context context, int language) {
        sp(context).edit().putInt("languageEnv", language).apply();
    }

    public int getLanguageEnv(Context context) {
        return sp(context).getInt("languageEnv", 0);
    }

    /**
     * Saves the auth page settings: video size ("480P"/"720P"), count-down and error-dialog flags,
     * layout id (-1 for the bundled one) and the five colours.
     */
    public void setDeploy(Context context, String videoSize, boolean isShowCountDown, boolean isShowErrorDialog,
                          int authLayoutResId, int feedBackErrorColor, int feedBackTxtColor,
                          int authCircleErrorColor, int authCircleCorrectColor, int authLayoutBgColor) {
        sp(context).edit().putString("videoSize", videoSize)
                .putBoolean("isShowCountDown", isShowCountDown).putBoolean("isShowErrorDialog", isShowErrorDialog)
                .putInt("authLayoutResId", authLayoutResId).putInt("feedBackErrorColor", feedBackErrorColor)
                .putInt("feedBackTxtColor", feedBackTxtColor).putInt("authCircleErrorColor", authCircleErrorColor)
                .putInt("authCircleCorrectColor", authCircleCorrectColor).putInt("authLayoutBgColor", authLayoutBgColor)
                .apply();
    }

    public String getDeployVideoSize(Context context) {
        return get(context, "videoSize", "480P");
    }

    /**
     * @return count-down and error-dialog flags
     */
    public boolean[] getDeployIsShow(Context context) {
        SharedPreferences sp = sp(context);
        return new boolean[]{sp.getBoolean("isShowCountDown", false), sp.getBoolean("isShowErrorDialog", false)};
    }

    /**
     * @return layout id, feed-back error and text colours, circle error and correct colours, background colour
     */
    public int[] getDeployAuth_Feed(Context context) {
        SharedPreferences sp = sp(context);
        return new int[]{sp.getInt("authLayoutResId", -1), sp.getInt("feedBackErrorColor", 0),
                sp.getInt("feedBackTxtColor", 0), sp.getInt("authCircleErrorColor", 0),
                sp.getInt("authCircleCorrectColor", 0), sp.getInt("authLayoutBgColor", 0)};
    }

    public void setDeployVideoMsg(Context context, boolean needVideo, boolean isDeleteVideoCache) {
        sp(context).edit().putBoolean("needVideo", needVideo).putBoolean("isDeleteVideoCache", isDeleteVideoCache).apply();
    }

    public boolean getDeployIsDeleteVideoCache(Context context) {
        return sp(context).getBoolean("isDeleteVideoCache", true);
    }
}
