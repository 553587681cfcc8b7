/*
 * Singleton that draws small random integers from Math.random, one for a base value and one for a
 * path length.
 */
package com.icbc.basface.basUtils;

public class BASRandomMathUtil {
    private static volatile com.icbc.basface.basUtils.BASRandomMathUtil randomMathUtil;

    public static com.icbc.basface.basUtils.BASRandomMathUtil getInstance() {
        if (randomMathUtil == null) {
            synchronized (com.icbc.basface.basUtils.BASRandomMathUtil.class) {
                if (randomMathUtil == null) {
                    randomMathUtil = new com.icbc.basface.basUtils.BASRandomMathUtil();
                }
            }
        }
        return randomMathUtil;
    }

    //产生基底随机数
    public int ranBaseNum() {
        // Math.random is in [0,1), so 2 + r*8 truncates to 2..9.
        return (int) (2 + Math.random() * (10 - 2));
    }
    //产生轨迹随机个数
    public int ranPathLenNum() {
        // Same scheme: 100 + r*50 truncates to 100..149.
        return (int) (100 + Math.random() * (150 - 100));
    }

}
