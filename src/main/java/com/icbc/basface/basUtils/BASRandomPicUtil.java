/*
 * Singleton that cuts a string at a random position into a leading part and a trailing part,
 * returned in that order.
 */
package com.icbc.basface.basUtils;

import java.util.Random;

public class BASRandomPicUtil {
    private static volatile com.icbc.basface.basUtils.BASRandomPicUtil randomPicUtil;

    public static com.icbc.basface.basUtils.BASRandomPicUtil getInstance()  {
        if (randomPicUtil == null) {
            synchronized (com.icbc.basface.basUtils.BASRandomPicUtil.class) {
                if (randomPicUtil == null) {
                    randomPicUtil = new com.icbc.basface.basUtils.BASRandomPicUtil();
                }
            }
        }
        return randomPicUtil;
    }
        /**
     *  随机字符串处理,在随机位置将字符串截为两段返回
     * **/
    public String[] subPic_getPicLen(String src){
        String envKey = "";
        String content = "";

        String pwTmp = src;

        //生成随机截取位置
        int env=new Random().nextInt(2500)*4+10000;
        // The cut point is a multiple of 4 from 10000 to 19996. If it is beyond the string it is
        // clamped, e.g. a 12000-char string with a cut of 15000 gives the whole string and an
        // empty second part.
        if (env> pwTmp.length())
        {
            env=pwTmp.length();
        }

        content=pwTmp.substring(0, env) ;

        envKey=pwTmp.substring(env);
        String[]data=new String[2];
        data[0]=content;
        data[1]=envKey;
        return data;

    }
}
