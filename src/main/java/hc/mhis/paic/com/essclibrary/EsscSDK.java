/*
 * Entry point of the SDK as a lazily created singleton: construction sets up the HTTP client,
 * points Biap at the service address, configures QR scanning and loads two native libraries.
 * Nearly all behaviour, including init, face recognition, scanning, colors and activity teardown,
 * is declared native, so only getInstance, the constructor and addDestoryActivity run in Java.
 * Activities registered under a flag string stay in one shared static map.
 */
package hc.mhis.paic.com.essclibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.webkit.DownloadListener;

import android.support.annotation.Keep;

import essclib.pingan.ai.request.biap.Biap;
import essclib.pingan.ai.request.biap.net.OkHttpUtils;

import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;
import hc.mhis.paic.com.essclibrary.listener.PayCallBack;
import hc.mhis.paic.com.essclibrary.listener.PingAnFaceLitener;
import hc.mhis.paic.com.essclibrary.scancode.activity.ZXingLibrary;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：SDK初始化
 */
@Keep
public class EsscSDK {

    @Keep
    private Application application;

    /**
     * Static, so registered activities outlive any one EsscSDK instance. A flag used twice keeps
     * only the later activity.
     */
    @Keep
    private static Map<String, Activity> destoryMap = new HashMap<>();
    @Keep
    private static EsscSDK instance;
    @Keep
    private static Application sApplication;
    /**
     * Default UI colors as Android color strings: #RRGGBB for the title and #AARRGGBB for the
     * text.
     */
    @Keep
    private String mTitleColor = "#666F78";
    @Keep
    private String mTextColor = "#ffffffff";
    @Keep
    private boolean isStateLigth = true;

    @Keep
    private String mBackIconColor;
    @Keep
    private static String sUrl;


    /**
     * Private, so Java callers go through getInstance.
     */
    private EsscSDK(Application rApplication, String url) {
        this.application = rApplication;
        OkHttpUtils.init();
        Biap.getInstance().setConfig(url);
        ZXingLibrary.initDisplayOpinion(rApplication);// 这是二维码配置
        // If either library is missing, System.loadLibrary throws UnsatisfiedLinkError, and
        // getInstance does not store an instance.
        System.loadLibrary("face_detect"); // 引入三方JNI
        System.loadLibrary("face_nllvm");
    }

    /**
     * 此方法是做Activity管理，应该放在父类中
     *
     * @param activity
     * @param activityFlag
     */
    public static void addDestoryActivity(AppCompatActivity activity, String activityFlag) {
        destoryMap.put(activityFlag, activity);// 保存到全局唯一SDK静态Map中
    }

    @Keep
    public native void setmPayCallBack(PayCallBack mPayCallBack);

    @Keep
    private PayCallBack mPayCallBack;

    public static EsscSDK getInstance() {
        // Builds the instance on first use from whatever the static sApplication and sUrl hold at
        // that moment.
        if (instance == null) {// 这是有异常的情况才会走到这一步
            System.out.println("instance为null!重新初始化" + "EsscSDK, application:" +sApplication);
            // A null or empty sUrl falls back to the fixed default service address, and that value
            // is kept in sUrl for later calls.
            sUrl = TextUtils.isEmpty(sUrl)?"https://ssc.mohrss.gov.cn":sUrl;
            instance = new EsscSDK(sApplication, sUrl);
        }
        return instance;
    }

    /**
     * Being static synchronized, calls lock on the EsscSDK class object and run one at a time.
     */
    @Keep
    public static synchronized native void init(Application context, String url);

    @Keep
    public native void startPaFace(Activity rActivity, String sscToken, PingAnFaceLitener rPingAnFaceLitener);

    @Keep
    public native void startScanCode(Activity activity);


    @Keep
    public native void startSdk(Context rActivity, String sscToken, ESSCCallBack mESSCCallBack);

    // 刷新缓存
    @Keep
    public native void pullCashierDesk(Context rActivity, String sscToken, ESSCCallBack mESSCCallBack);

    /**
     * 下载监听
     */
    @Keep
    private DownloadListener mDownloadListener;

    /**
     * @param mDownloadListener 下载监听
     */
    @Keep
    public native void setWebViewDownLoadListener(DownloadListener mDownloadListener);


    @Keep
    public native DownloadListener getWebViewDownLoadListener();

    @Keep
    private native void requestScanPer(Activity activity, String... perArrays);

    @Keep
    private native void requestPer(Activity activity, String sscToken, PingAnFaceLitener mPingAnFaceLitener, String... perArrays);

    @Keep
    public native boolean isMainThread();

    @Keep
    public native void destoryFlagActivity(String activityFlag);

    @Keep
    private native void destoryActivity();

    @Keep
    public native String getTitleColor();

    @Keep
    public native void setTitleColor(String titleColor);

    @Keep
    public native void setTitleColor(String titleColor, boolean isStateLigth);

    @Keep
    public native String getTextColor();

    @Keep
    public native void setTextColor(String textColor);

    @Keep
    public native String getBackIconColor();

    @Keep
    public native void setBackIconColor(String backIconColor);

    @Keep
    public native boolean getStateLight();

    @Keep
    public native void closeSDK();

    @Keep
    public native void showShortToast(String message);

}
