/*
 * Maps an integer language setting to a Locale, a resource qualifier code and a label. Code such
 * as the language key in BASTCGlobal supplies the int, getBASLanguageStyle turns it into a
 * constant, and getLocale or getCode is then read from that constant. Unknown values fall back to
 * simplified Chinese.
 */
package com.icbc.basface.i18n;

import com.icbc.basface.logger.Logger;

import java.util.Locale;

public enum BASLanguageStyle {
    /**
     * The int in each constant equals the case value that getBASLanguageStyle uses to select it,
     * so numbering must stay in step with the switch.
     */
    SIMPLIFIED_CHINESE( Locale.SIMPLIFIED_CHINESE,0,"zh-rCN","0->简体中文"),     //简体中文
    TRADITIONAL_CHINESE( Locale.TRADITIONAL_CHINESE,1,"zh-rHK","1->繁体中文"),    //繁体中文
    ENGLIST( Locale.ENGLISH,2,"en-rUS","2->英文"),               //英文
    /**
     * Built with the three-argument Locale constructor, so this locale carries "TH" as its variant
     * as well as language "th" and country "TH".
     */
    Thai( new Locale("th","TH","TH"),3,"th_rTH","3->泰文"),                     //泰文

    ;

    private Locale locale;
    private int language;
    private String code;
    private String desc;
    BASLanguageStyle(Locale locale,int language,String code,String desc){
        this.locale = locale;
        this.language = language;
        this.code = code;
        this.desc = desc;
    }

    // 获取一个对象
    public static BASLanguageStyle getBASLanguageStyle(int language){

        // Out-of-range input, such as 4 or -1, is logged and returns SIMPLIFIED_CHINESE.
        switch (language){
            case 0:
                return BASLanguageStyle.SIMPLIFIED_CHINESE;
            case 1:
                return BASLanguageStyle.TRADITIONAL_CHINESE;
            case 2:
                return BASLanguageStyle.ENGLIST;
            case 3:
                return BASLanguageStyle.Thai;

            default:
                Logger.LOGE( "当前传入语言环境参数language="+language +", 设置错误，已默认修改为 language=0(简体中文)");
                return BASLanguageStyle.SIMPLIFIED_CHINESE ;
        }

    }

    public Locale getLocale() {
        return locale;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public int getLanguage(){
        return language;
    }

    @Override
    public String toString() {
        // Uses locale.getLanguage(), so SIMPLIFIED_CHINESE prints as "language=0, locale=zh,
        // code=zh-rCN, desc=0->简体中文".
        return  "language="+language +", locale="+locale.getLanguage() + ", code="+code+", desc="+desc;
    }

}
