/*
 * Converts dp and sp to whole pixels using the display metrics of the given context.
 */
package com.belvalin.baseframework.base.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DensityUtil {

    /**
     * dp 转 px，四舍五入
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive values: 10dp at density 2.75 is 27.5,
        // plus 0.5 gives 28px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * sp 转 px，四舍五入
     */
    public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font-size setting, so the same sp value gives more
        // pixels with a larger system font.
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
