/*
 * Static helpers that turn an environment code or a theme flag into a display label.
 */
package com.icbc.basface.basUtils;

public class BASSettingConfigUtil {

    /**获取环境信息**/
    public static String getEnvMsg(int env ){
        String envMsg ="";
        switch(env){
            case 0:envMsg = "0->生产环境";break;
            case 1:envMsg = "1->功能环境";break;
            case 2:envMsg = "2->模测环境";break;
            // Unknown codes keep their number, e.g. 5 gives "5->未知应用环境".
            default:envMsg = "" + env + "->未知应用环境";break;
        }
        return envMsg;
    }

    public static String getThemeMsg(boolean supportDark ){
       return  supportDark?"暗\u2f8a调配\u2f8a":"亮\u2f8a调配\u2f8a";
    }
}
