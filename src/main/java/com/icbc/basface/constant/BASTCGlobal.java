/*
 * Holds the shared string keys, default values, file names and separator markers that the rest of
 * the code looks up by name. It holds no state and has no methods, only constants. Several keys
 * match field names used elsewhere. "AuthUiConfig", "videoSize", "isShowCountDown",
 * "isShowErrorDialog", "authLayoutResId" and the colour keys are exactly the JSON field names
 * built in BASThemeStyle.getThemeStype. Renaming a value here without changing those strings would
 * make the two disagree.
 */
package com.icbc.basface.constant;

public class BASTCGlobal {
    public static final String ICBC_BAS_SP_PATH = "BAS-mutliPic";
    public static final String ICBC_BAS_SP_IDNUMBER = "IDNumber";
    public static final String ICBC_BAS_SP_PACKAGE = "package";
    public static final String ICBC_BAS_SP_PUBKEY = "pubKey";
    public static final String ICBC_BAS_SP_SM4_KEY = "sm4_key";
    /**
     * Four numbered keys (4 to 7) of the same pattern; callers pick one by its suffix.
     */
    public static final String ICBC_BAS_SP_BASE_MASSAGE_4= "baseMsg_4";
    public static final String ICBC_BAS_SP_BASE_MASSAGE_5= "baseMsg_5";
    public static final String ICBC_BAS_SP_BASE_MASSAGE_6= "baseMsg_6";
    public static final String ICBC_BAS_SP_BASE_MASSAGE_7= "baseMsg_7";
    public static final String ICBC_BAS_SP_DEC_SM4_KEY = "dec_sm4_key";
    public static final String ICBC_BAS_SP_KEYID = "keyID";
    public static final String ICBC_BAS_SP_OVER_TIME = "authTimeOutMs";
    public static final String ICBC_BAS_SP_NEED_VIDEO = "needVideo";
    public static final String ICBC_BAS_SP_IS_DELETE_VIDEO_CACHE = "isDeleteVideoCache"; //是否将录制的视频删除
    /**
     * The values stored under this key line up with BASConfigCameraPresetEnum models such as
     * "480P", the same text the theme JSON puts in its videoSize field.
     */
    public static final String ICBC_BAS_SP_VIDEO_SIZE = "videoSize";
    public static final String ICBC_BAS_SP_FACE_IN_TIME = "prepareFaceTimeOutMs";
    public static final String ICBC_BAS_SP_MAX_THREAD = "maxThread";
    public static final String ICBC_BAS_SP_SAFETY_LEVEL = "safetyLevel";
    public static final String ICBC_BAS_SP_APP_ENCLEN = "appEncLen";
    public static final String ICBC_BAS_SP_AUTH_LAYOUT_RESID = "authLayoutResId";
    public static final String ICBC_BAS_SP_AUTH_LAYOUT_BG_COLOR = "authLayoutBgColor";
    public static final String ICBC_BAS_SP_FEED_BACK_TXT_COLOR = "feedBackTxtColor";
    public static final String ICBC_BAS_SP_FEED_BACK_ERROR_COLOR = "feedBackErrorColor";
    public static final String ICBC_BAS_SP_AUTH_CIRCLE_ERROR_COLOR = "authCircleErrorColor";
    public static final String ICBC_BAS_SP_AUTH_CIRCLE_CORRECT_COLOR = "authCircleCorrectColor";
    public static final String ICBC_BAS_SP_IS_SHOW_ERROR_DIALOG = "isShowErrorDialog";
    public static final String ICBC_BAS_SP_IS_SHOW_COUNT_DOWN = "isShowCountDown";
    public static final String ICBC_BAS_BASE_LINE_TYPE = "baselinetype";
    public static final String ICBC_BAS_IP_ADDRESS = "ipaddress";
    public static final String ICBC_BAS_CHANNEL = "channel";
    public static final String ICBC_BAS_USEGE_SCENARIOS = "usegescenarios";
    public static final String ICBC_BAS_BELONG_TO = "belongto";
    public static final String ICBC_BAS_NET_TYPE = "nettype";
    public static final String ICBC_BAS_WHITE_LIST_CHARACT = "whitelistcharact";
    public static final String ICBC_BAS_APP_NAME = "appname";
    public static final String ICBC_BAS_ID_CHARACT = "idcharact";
    public static final String ICBC_BAS_SCENE_EXPLAIN = "sceneexplain";
    public static final String ICBC_BAS_SAVE_LEVEL = "savelevel";
    public static final String ICBC_BAS_SCENE_CODE = "scenecode";
    /**
     * Outer object name in every non-empty JSON string returned by BASThemeStyle.getThemeStype.
     */
    public static final String ICBC_BAS_AUTH_UI_CONFIG = "AuthUiConfig";
    public static final String ICBC_BAS_NEWENC_FLAG = "newEncFlag";
    public static final String ICBC_BAS_SP_LANGUAGE_ENV = "language";
    /**
     * Plain numeric defaults; their units are not stated here, so check the consumer before
     * changing them.
     */
    public static final int ICBC_BAS_MOTION_TIME_DEFAULT_VALUE = 10;
    public static final int ICBC_BAS_TC_DEFAULT_PACKAGE = 0;
    public static final int ICBC_BAS_FACE_IN_TIME_DEFAULT_VALUE = 30;
    public static final int ICBC_BAS_APPENCLEN_DEFAULT_VALUE = 0;
    public static final int ICBC_BAS_MAX_THREAD_DEFAULT_VALUE = 3;
    public static final int ICBC_BAS_SAFETY_LEVEL_DEFAULT_VALUE = 3;
    /**
     * Default of 0 means BASHYHandleHSM.encodeData takes the sealHash branch, because only a flag
     * of exactly 1 selects sealHash2.
     */
    public static final int ICBC_BAS_NEWENC_FLAG_DEFAULT_VALUE = 0;
    public static final String ICBC_BAS_TC_LICENSE_NAME = "YTFaceSDK.license";
    public static final String ICBC_BAS_TC_RISK_LICENSE_NAME = "turing.lic";
    public static final boolean ICBC_BAS_TC_IS_CLOSE_ENC = false;
    public static final boolean ICBC_BAS_TC_IS_DELETE_VIDEO_CACHE = true;
    public static final boolean ICBC_BAS_TC_IS_RECODE_VIDEO = false;
    /**
     * Default 0 maps to SIMPLIFIED_CHINESE through BASLanguageStyle.getBASLanguageStyle.
     */
    public static final int ICBC_BAS_LANGUGAE_DEFAULT_VALUE = 0;
    /**
     * Separators contain '|' and '*', which are regex metacharacters, so splitting on them with
     * String.split needs Pattern.quote or escaping.
     */
    public static final String ICBC_BAS_SEPARATOR_1 = "|F-BAS|";
    public static final String ICBC_BAS_SEPARATOR_2 = "##BAS##";
    public static final String ICBC_BAS_SEPARATOR_3 = "|F-BAS-SUB|";
    public static final String ICBC_BAS_SEPARATOR_4 = "|*F-BAS*|";
    public static final int ICBC_BAS_HANDLER_ENC_MSG = 1000;
}
