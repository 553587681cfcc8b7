package com.belvalin.scsiservicepro.common.funs.esicard;

/**
 * 接口返回文本的处理
 */
public class StringUtil {

    /**
     * 去掉文本开头的 BOM 及 JSON 起始符前的多余字符，便于按 JSON 解析；找不到 JSON 起始符时原样返回
     */
    public static String JSONTokener(String in) {
        if (in == null) {
            return null;
        }
        int start = 0;
        while (start < in.length() && in.charAt(start) != '{' && in.charAt(start) != '[') {
            start++;
        }
        return start < in.length() ? in.substring(start) : in;
    }
}
