/*
 * Compares dotted version strings part by part as integers.
 */
package com.belvalin.baseframework.base.utils;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * 按点分段逐段比较版本号，如 compare("1.2.10", "1.2.9") 大于 0；非数字段按 0 计
     *
     * @return version1 较新为正数，相同为 0，较旧为负数
     */
    public static int compare(String version1, String version2) {
        String[] parts1 = version1 == null ? new String[0] : version1.split("\\.");
        String[] parts2 = version2 == null ? new String[0] : version2.split("\\.");
        // Missing parts count as 0, so "1.2" and "1.2.0" are equal and null equals "". The result
        // is the first non-zero difference, so compare("1.2.10", "1.2.9") returns 10 - 9 = 1.
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            int diff = toInt(parts1, i) - toInt(parts2, i);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int toInt(String[] parts, int index) {
        try {
            // trim allows spaces around numbers. A part such as "3-beta" fails to parse and counts
            // as 0.
            return index < parts.length ? Integer.parseInt(parts[index].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
