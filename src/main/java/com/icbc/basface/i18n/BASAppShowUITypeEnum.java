/*
 * Maps an integer UI style to a background drawable resource and a label, with 0 for normal and 1
 * for gray. Callers pass the configured int to getUIType and read getRes for the drawable to show.
 */
package com.icbc.basface.i18n;

import com.icbc.basface.R;
import com.icbc.basface.logger.Logger;

/**
 *   0  正常样式
 *   1  黑色样式
 */
public enum BASAppShowUITypeEnum {
    NORMAL(0,R.drawable.backgroud,"正常"),
    GRAY(1,R.drawable.backgroud_gray,"gray黑"),
    ;

    private int type;
    private int res;
    private String desc;

    BASAppShowUITypeEnum(int type, int res, String desc){
        this.type = type;
        this.res = res;
        this.desc = desc;
    }

    /**
     * Any value other than 0 or 1 is logged and treated as GRAY. For example, 5 returns GRAY,
     * whose res is R.drawable.backgroud_gray.
     */
    public static BASAppShowUITypeEnum getUIType(int app_show_ui_type){
        switch (app_show_ui_type){
            case 0:
                return NORMAL;
            case 1:
                return GRAY;
            default:
                Logger.LOGE( "当前传入UI样式参数app_show_UI_type="+app_show_ui_type +", 设置错误，已默认修改为 app_show_UI_type=1(gray黑)");
                return GRAY;
        }

    }

    public int getType() {
        return type;
    }

    /**
     * Enum constants are single shared instances, so calling a setter changes that value for every
     * user of the constant for the rest of the process.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
