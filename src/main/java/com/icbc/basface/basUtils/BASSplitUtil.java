/*
 * Singleton that splits a string on the literal delimiter |F-BAS|.
 */
package com.icbc.basface.basUtils;

public class BASSplitUtil {

    private static volatile BASSplitUtil BASSplitUtil;

    public static BASSplitUtil getInstance() {
        if (BASSplitUtil == null) {
            synchronized (com.icbc.basface.basUtils.BASSplitUtil.class) {
                if (BASSplitUtil == null) {
                    BASSplitUtil = new com.icbc.basface.basUtils.BASSplitUtil();
                }
            }
        }
        return BASSplitUtil;
    }

    /**
     * 使用特有的字符串作为分隔符，避免特殊字符导致字符串解析错误问题
     * **/
    public String[] split(String c){
        // The pipes are regex-escaped so they match literally; "a|F-BAS|b" gives ["a","b"], and
        // String.split drops trailing empty pieces.
        String []arr2 = c.split("\\|F-BAS\\|");
        return arr2;
    }
}
