/*
 * Describes page themes as a Huiyan PageColorStyle, an int mode and a label. getBASThemeStyle
 * picks a constant from the int mode. getThemeStype separately builds an AuthUiConfig JSON string
 * of colours for modes 1 to 3. The two lookups cover different mode values: the first recognises
 * only -1 and 0, while the second returns JSON only for 1, 2 and 3.
 */
package com.icbc.basface.i18n;

import com.icbc.basface.logger.Logger;
import com.tencent.could.huiyansdk.enums.PageColorStyle;

public enum  BASThemeStyle {
    DARK( PageColorStyle.Dark,-1,"-1->暗黑主题"),     //暗黑主题
    LIGHT( PageColorStyle.Light,0,"0->明亮主题"),    //明亮主题
    /**
     * Red, YELLOW and ORANGE have no PageColorStyle, so getStyle returns null for them.
     */
    Red( null,1,"1->红旗主题"),    //红色主题
    YELLOW( null,2,"2->蓝天主题"),    //蓝天主题
    ORANGE( null,3,"3->绿地主题"),    //绿地主题

    ;

    private PageColorStyle style;
    private int themeMode;
    private String desc;
    BASThemeStyle(PageColorStyle style,int themeMode,String desc){
        this.style = style;
        this.themeMode = themeMode;
        this.desc = desc;
    }

    // 获取一个对象
    public static BASThemeStyle getBASThemeStyle(int themeMode){

        // Only -1 (DARK) and 0 (LIGHT) are matched. Every other value, including 1, 2 and 3, is
        // logged and returns LIGHT, so this method never yields Red, YELLOW or ORANGE.
        switch (themeMode){
            case -1:
                return BASThemeStyle.DARK;
            case 0:
                return BASThemeStyle.LIGHT;
            default:
                Logger.LOGE( "当前传入主题参数themeMode="+themeMode +", 设置错误，已默认修改为 themeMode=1(明亮主题)");
                return BASThemeStyle.LIGHT ;
        }

    }

    public PageColorStyle getStyle() {
        return style;
    }

    public int getThemeMode() {
        return themeMode;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Depends only on its argument and not on the constant it is called on, so
     * DARK.getThemeStype(1) and LIGHT.getThemeStype(1) return the same string.
     */
    public String getThemeStype(int themeMode){
        String theme;
        switch (themeMode){
            case 1:
                //红色系
                theme = "{\"AuthUiConfig\":{\"videoSize\":\"480P\",\"isShowCountDown\":true,\"isShowErrorDialog\":true," +
                        "\"authLayoutResId\":-1,\"feedBackErrorColor\":0xFFFF0000,\"feedBackTxtColor\":0xFFFFFFFe," +
                        "\"authCircleErrorColor\":0xFF0000FF,\"authCircleCorrectColor\":0xFFFFFFFe,\"authLayoutBgColor\":0xFFFF0000}}";
                break;
            case 2:
                //蓝色系
                theme = "{\"AuthUiConfig\":{\"videoSize\":\"480P\",\"isShowCountDown\":true,\"isShowErrorDialog\":true," +
                        "\"authLayoutResId\":-1,\"feedBackErrorColor\":0xFF0000FF,\"feedBackTxtColor\":0xFFFFFFFe," +
                        "\"authCircleErrorColor\":0xFFFF0000,\"authCircleCorrectColor\":0xFFFFFFFF,\"authLayoutBgColor\":0xFF0000FF}}";
                break;
            case 3:
                //绿色系
                theme = "{\"AuthUiConfig\":{\"videoSize\":\"480P\",\"isShowCountDown\":true,\"isShowErrorDialog\":true," +
                        "\"authLayoutResId\":-1,\"feedBackErrorColor\":0xFF00FF00,\"feedBackTxtColor\":0xFFFFFFFe," +
                        "\"authCircleErrorColor\":0xFFFF0000,\"authCircleCorrectColor\":0xFFFFFFFF,\"authLayoutBgColor\":0xFF00FF00}}";
                break;
            default:
                    // Modes other than 1, 2 and 3, including -1 and 0, produce an empty string
                    // rather than a JSON object.
                    theme = "";
                    break;

        }
        return theme;
    }



}
