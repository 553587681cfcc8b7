/*
 * Checks an 18-character ID number in three stages: format by regex, the birth date in characters
 * 7 to 14, and the mod-11 check character. Each stage returns false on failure instead of
 * throwing, and null also gives false.
 */
package com.belvalin.baseframework.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 身份证号校验
 */
public class IDCardUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * 18 位身份证号：17 位数字加校验位（数字或 X），出生日期有效且不晚于今天，校验位按 GB 11643 计算相符
     */
    public static boolean is18ByteIdCard(String idCard) {
        if (idCard == null || !idCard.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects dates such as 19990230 instead of rolling them over into
        // March.
        format.setLenient(false);
        try {
            Date birthday = format.parse(idCard.substring(6, 14));
            // A birth date later than now fails; the check uses the default time zone.
            if (birthday.after(new Date())) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Only the first 17 characters are weighted, and the regex guarantees they are digits.
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // The remainder indexes CHECK_CODES, so remainder 2 selects 'X'. A lowercase x in the last
        // position is accepted through toUpperCase.
        return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
    }
}
