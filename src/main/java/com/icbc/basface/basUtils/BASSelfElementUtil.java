/*
 * Singleton describing the component: getSelfElement builds a fresh SelfElement with a fixed SDK
 * name and a version string made from getSelfVersion.
 */
package com.icbc.basface.basUtils;

public class BASSelfElementUtil {
    private static BASSelfElementUtil mTCSelfElementUtil;
    public static com.icbc.basface.basUtils.BASSelfElementUtil getInstance(){
        if(mTCSelfElementUtil == null){
            synchronized (SelfElement.class){
                if(mTCSelfElementUtil == null) {
                    mTCSelfElementUtil = new com.icbc.basface.basUtils.BASSelfElementUtil();
                }
            }
        }
        return mTCSelfElementUtil;
    }

    public SelfElement getSelfElement(){
        SelfElement selfElement = new SelfElement();
        selfElement.sdkName = "腾讯Android端炫彩光活检构件";
        // The double 1.9 prints as "1.9", giving "TC_THREE_AND_1.9".
        selfElement.version = "TC_THREE_AND_"+getSelfVersion();
        return selfElement;
    }
    /**获取版本号**/
    public static double getSelfVersion(){
        return Double.valueOf("1.9");
    }

    /**
     * Inner, non-static class, so each instance is tied to a BASSelfElementUtil instance, as
     * created in getSelfElement.
     */
    public class SelfElement{
        public String sdkName;
        public String version;
    }
}
