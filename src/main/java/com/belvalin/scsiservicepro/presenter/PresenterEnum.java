package com.belvalin.scsiservicepro.presenter;

/**
 * 功能ID
 */
public enum PresenterEnum {

    // 默认id
    REQUEST_BASE,

    /**
     * Ordinals follow declaration order, so reordering changes any value that relies on ordinal().
     */
    REQUEST_PHONE_VALIDATE,
    REQUEST_SEND_MSG,
    USER_REGISTER_VALIDATE,
    REGISTER,
    QUERY_DICTIONARY,
    NATIONALITY,
    REQUEST_REGISTER,

    REQUEST_VERIFY_LOGIN,
    REQUEST_LOGIN,
    REQUEST_LOGOUT,

    //    获取用户信息
    REQUEST_GET_INFO,
//    刷卡
    REQUEST_SICARD_AUTH,

    REQUEST_RESET_PASS,
//    请求省区划
    REQUEST_PROVINCE_AREA,
//    请求广告位轮播
    REQUEST_BANNER_NEWS,
    REQUEST_ESICARD_UPLOAD,

//    热点服务
    REQUEST_HOT_SERVICE,

    /**
     * Names keep their mixed case, since name() and valueOf() match the declared text exactly.
     */
    Service_Event,

    QR_CODE_CHANGE,

    REQUEST_THEME_ALL,
    REQUEST_MSG_LIST,

    /**
     * BusinessDealtNew and BUSINESS_DEALT_NEW are two distinct constants despite their similar
     * names.
     */
    BusinessDealtNew,
    BUSINESS_DEALT_NEW,


    REQUEST_MSG_MARK,
    // esicard签名
    REQUEST_ESICARD_SIGNNO,
    REQUEST_ESICARD_QUERY,
    REQUEST_FOUR_CHOICE,

//    版本更新
    REQUEST_APP_VERSION,
//里面那个版本更新
    GET_APPVERSION_INSIDE,
//    服务超市
    REQUEST_SERVICE_LIST,
    REQUEST_BUSINESS_BANNER,
/*    mine*/
    ADVERENTRANCE,
    HOMEITEM,
    REALNAMELOGIN,
    AUTHENTICATION,
    USERREAL,
    USERLEVELQUERY,
    USERCHANGE,
    INFORMATIONHEATSEARCH,
    FirstOpenRecord,
    REQUEST_MINE_MENUS,
    REQUEST_MENU_AUTH,
    REQUEST_ACCOUNT_INFO,
    REQUEST_SENSITIVE_CHECK,
    REQUEST_SIGN_RETURN,
    REQUEST_HOME_NOTICE,
    REQUEST_MY_SERVICE,
    REQUEST_USER_TEL_VAL, // 验证修改手机号验证码
    REQUEST_UPDATE_AAB301, // 验证修改参保区域
    ICBCCHECK,
    REQUEST_CLEAR_CACHE,
    USER_INFO_COMPLETE,
    REQUEST_CHECK_USERINFO,
    REQUEST_MESSAGE_COUNT,
    REQUEST_HEAD_NEWS,
    /*业务*/
    BUSINESS_SPECIAL_NEW,
    REQUEST_BUSINESS_BUTTON,
    REQUEST_BUSINESS_SPECIAL,
    REQUEST_USER_WRITTEN_OFF,

    REQUEST_ESICARD_AUTH_STATE,
    REQUEST_SI_INFO_CHANNEL,
    REQUEST_SI_INFORMATION,
    REQUEST_ESICARD_CHECK,
    REQUEST_ESICARD_LOGIN,
    REQUEST_AEYE_BIOMETRICS,

    GET_INFORMATION_TYPE,

/*       广告选图       */
    REQUEST_ADVERTISEMENT,

//    法人
    REQUEST_LEGAL_REGISTER,
    REQUEST_LEGAL_AUDIT,
    REQUEST_LEGAL_VERIFY,
    REQUEST_LEGAL_QUERY,

}
