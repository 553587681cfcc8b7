/*
 * A mutable settings holder for a face-verification SDK session: public fields carry defaults, and
 * getter/setter pairs read and write them. Most setters store the argument unchanged. Some clamp
 * into a fixed range: the close ratios, the long-check thresholds, image quality, the best-image
 * pose angles and the frame count, and the environment-risk timeout is floored at zero. Every
 * field is public, so assigning a field directly skips any clamping its setter does. The launching
 * Context is held only weakly, and toString reports a subset of the fields.
 */
package com.tencent.could.huiyansdk.privatization;

import android.content.Context;

import com.tencent.could.aicamare.enums.CameraZoom;
import com.tencent.could.huiyansdk.entity.AuthUiConfig;
import com.tencent.could.huiyansdk.entity.LanguageStyle;
import com.tencent.could.huiyansdk.enums.FaceOcclusionLevel;
import com.tencent.could.huiyansdk.enums.HuiYanEncryptMode;
import com.tencent.could.huiyansdk.enums.PackageTest;
import com.tencent.could.huiyansdk.enums.PageColorStyle;

import java.lang.ref.WeakReference;

/**
 * SDK基本参数配置
 */
public class HuiYanPrivateConfig {


    /**
     * Default 2. setChangePointNum stores any int without a range check, so zero or negative
     * values are kept as given.
     */
    public int changePointNum = 2;


    /**
     * 是否删除本地录屏文件
     */
    public boolean isDeleteVideoCache = true;

    /**
     * 授权密钥
     */
    public String authLicense = "";

    /**
     * Defaults to a file-name string. setRiskLicense assigns whatever it is given, null included.
     * This field does not appear in toString output.
     */
    public String riskLicense = "turing.lic";

    /**
     * UI配色风格
     */
    public PageColorStyle pageColorStyle = PageColorStyle.Light;

    /**
     * 准备脸阶段超时时间，默认30秒
     */
    public long prepareFaceTimeOutMs = 30000;

    /**
     * 认证超时时间，默认30秒
     */
    public long authTimeOutMs = 30000;

    /**
     * 是否关闭加密
     */
    public boolean isCloseEncrypt = false;

    /**
     * 语言类型
     */
    public LanguageStyle languageStyle = LanguageStyle.AUTO;
    /**
     * 语言代码
     */
    public String languageCode = "";

    /**
     * 是否录制视频
     */
    public boolean isRecordVideo = true;

    /**
     * 是否剪切录屏视频
     */
    public boolean isCutRecordVideo = true;

    /**
     * 是否禁止截屏录屏
     */
    public boolean disableSystemRecordScreen = false;

    /**
     * 是否使用后置摄像头
     */
    public boolean isUseBackCamera = false;
    /**
     * 刷脸加密方式
     */
    public HuiYanEncryptMode huiYanEncryptMode = HuiYanEncryptMode.AES;

    /**
     * UI配置项
     */
    public AuthUiConfig authUiConfig;

    /**
     * Default MEDIUM. setPackageTest stores the enum reference unchanged, so null is accepted and
     * later readers of this config must handle it.
     */
    public PackageTest packageTest = PackageTest.MEDIUM;

    /**
     * 数据包大小限制
     */
    public int packageSizeLimit = -1;

    /**
     * 是否后台停止
     */
    public boolean isBackgroundStopAuth = true;

    /**
     * The best-image pose limits start at the top of their setter ranges: roll and yaw at 30 of
     * 2–30, pitch at 40 of 2–40. Through the setters they can therefore only be kept or tightened,
     * never loosened past these defaults.
     */
    public float bestImageRoll = 30f;
    public float bestImageYaw = 30f;
    public float bestImagePitch = 40f;
    /**
     * Starts at 1, the lowest value setBestImageContinuousFrameNum allows; its range is 1 to 30.
     */
    public int bestImageContinuousFrameNum = 1;

    /**
     * 是否开启角度检测
     */
    public boolean isOpenAngleDetect = false;
    /**
     * 是否自动调节屏幕亮度
     */
    public boolean isAutoScreenBrightness = true;

    /**
     * 是否开启长相检测
     */
    public boolean isOpenLongCheck = false;

    /**
     * 是否启用活体的bestFace，默认不启用
     */
    public boolean isUseBestFaceImage = false;

    /**
     * Holding the Context through a WeakReference keeps this config from holding an Activity in
     * memory after it is destroyed. The field stays null until setStartActivityContext runs.
     */
    public WeakReference<Context> contextWeakReference;

    /**
     * 保存上下文context WeakReference
     */
    public void setStartActivityContext(Context context) {
        // Each call wraps the new Context in a fresh WeakReference and drops the old one. Passing
        // null gives a reference whose get() returns null.
        this.contextWeakReference = new WeakReference<>(context);
    }

    /**
     * Returns null in two cases: no Context was ever set, or the referenced Context has been
     * garbage collected. Callers must null-check the result every time rather than cache it.
     */
    public Context getStartActivityContext() {
        if (this.contextWeakReference == null) {
            return null;
        }
        // WeakReference.get() yields the Context only while something else still holds it
        // strongly.
        return this.contextWeakReference.get();
    }

    /**
     * 相机缩放级别
     */
    public CameraZoom zoomLevel = CameraZoom.ZOOM_1X;

    /**
     * 是否要求最小帧率与最大帧率不同
     */
    public boolean mustDiffMinAndMaxFps = false;

    /**
     * 是否开启炫光活动动画
     */
    public boolean isOpenLightReflectAnim = false;

    /**
     * 是否使用过渡页
     */
    public boolean useTransition = false;

    /**
     * A plain flag with no validation. It is one of the few later-declared fields that toString
     * includes.
     */
    public boolean isRelaxed = false;

    /**
     * 过渡页停留时间，默认3秒
     */
    public long transitionTime = 3000;

    /**
     * 录屏视频长度，默认2秒
     */
    public long cutVideoDuration = 2000;

    /**
     * A plain flag stored as given. It is separate from checkEnvRiskTimeout, which has its own
     * setter with a lower bound.
     */
    public boolean checkEnvRiskIsEmpty = false;

    /**
     * 检测环境风险的超时时间，默认3秒
     */
    public long checkEnvRiskTimeout = 3000;

    /**
     * 长相检测人脸高度上限阈值
     */
    public float longCheckFaceMaxHeightThreshold = 0.8f;

    /**
     * 长相检测人脸高度下限阈值
     */
    public float longCheckFaceMinHeightThreshold = 0.6f;

    /**
     * 长相检测闭嘴的阈值
     * 默认0.25
     */
    public float longCheckCloseMouthThreshold = 0.25f;

    /**
     * 长相检测闭右眼的阈值
     * 默认0.25
     */
    public float longCheckCloseEyeRightThreshold = 0.25f;

    /**
     * 长相检测闭左眼的阈值
     * 默认0.25
     */
    public float longCheckCloseEyeLeftThreshold = 0.25f;

    /**
     * 长相检测人脸实际高度最小阈值
     */
    public float longCheckFaceRealMinHeightThreshold = 0.4f;

    /**
     * 长相bestface的裁剪模式
     * 默认true
     */
    public boolean isNeedCropBestImageMode = true;

    /**
     * 是否需要原图进行长相校验
     * 默认0
     */
    public int longCheckNeedBestOriginalSize = 0;

    /**
     * 长相检查的超时时间，默认30秒
     */
    public long longCheckTimeOutMs = 30000;

    /**
     * 日志开关
     */
    public boolean isOpenLog = true;

    /**
     * 是否使用备用计划
     */
    public boolean isUseBackupPlan = false;

    /**
     * 延迟加载Fragment的时间（毫秒）
     * 默认1
     */
    public int delayTimeMsOfLoadFragment = 1;


    /**
     * 面部遮挡检测基准，默认严格基准
     */
    public FaceOcclusionLevel faceOcclusionLevel = FaceOcclusionLevel.STRICT;



    /**
     * 是否显示检测过程的超时结果
     */
    public boolean isShowPrepareTimeout = true;
    /**
     * This flag and the one below default to true like isShowPrepareTimeout, but each has its own
     * setter, so the three timeout displays toggle independently.
     */
    public boolean isShowLongCheckTimeout = true;
    public boolean isShowActionTimeout = true;

    /**
     * 长相检测是否使用本地闭嘴阈值
     */
    public boolean longCheckUseLocalCloseMouthThreshold = false;

    /**
     * 是否使用模糊模式
     * 默认关闭
     */
    public boolean longCheckUseBlurMode = false;

    /**
     * bestface的压缩质量
     */
    public int longCheckBestImageQuality = 90;

    /**
     * 是否开启全量日志
     * 默认false
     */
    public boolean openFullLog = false;

    /**
     * 是否显示debugview,默认不显示
     */
    public boolean showDebugView = false;

    /**
     * 是否只检查原始相机，默认false
     */
    public boolean justCheckRawCamera = false;

    /**
     * Both ratios default inside the setter range of 0.1 to 0.5; portrait starts exactly at the
     * upper bound. This class stores both values and does not itself choose between them based on
     * isLandMode.
     */
    public float landCloseRatio=0.35f;
    public float portraitCloseRatio=0.5f;
    /**
     * Defaults to false. It is only stored and returned here; nothing in this class switches other
     * values when it changes.
     */
    public boolean isLandMode=false;

    public void setLandMode(boolean landMode) {
        isLandMode = landMode;
    }

    public boolean isLandMode() {
        return isLandMode;
    }

    /**
     * Returns the stored value. That value lies in 0.1–0.5 only if it was written through
     * setLandCloseRatio or left at its default.
     */
    public float getLandCloseRatio(){
        return landCloseRatio;
    }

    public float getPortraitCloseRatio(){
        return portraitCloseRatio;
    }

    /**
     * Clamps into [0.1, 0.5]: 0.05 becomes 0.1, 0.7 becomes 0.5, 0.3 is kept. A NaN argument fails
     * both comparisons, so the else branch stores NaN unchanged.
     */
    public void setLandCloseRatio(float landCloseRatio) {
        if (landCloseRatio < 0.1f) {
            this.landCloseRatio = 0.1f;
        } else if (landCloseRatio > 0.5f) {
            this.landCloseRatio = 0.5f;
        } else {
            this.landCloseRatio = landCloseRatio;
        }

    }

    /**
     * Same clamp as the landscape setter: 0.0 becomes 0.1, 0.9 becomes 0.5, 0.45 is kept. NaN also
     * falls through to the else branch and is stored.
     */
    public void setPortraitCloseRatio(float portraitCloseRatio) {
        if (portraitCloseRatio < 0.1f) {
            this.portraitCloseRatio = 0.1f;
        } else if (portraitCloseRatio > 0.5f) {
            this.portraitCloseRatio = 0.5f;
        } else {
            this.portraitCloseRatio = portraitCloseRatio;
        }

    }


    /**
     * No range check, unlike several setters further down.
     */
    public void setChangePointNum(int changePointNum) {
        this.changePointNum = changePointNum;
    }

    public int getChangePointNum() {
        return changePointNum;
    }

    public void setDeleteVideoCache(boolean deleteVideoCache) {
        isDeleteVideoCache = deleteVideoCache;
    }

    public boolean isDeleteVideoCache() {
        return isDeleteVideoCache;
    }

    /**
     * Replaces the default file name outright; null or empty strings are stored as given.
     */
    public void setRiskLicense(String riskLicense) {
        this.riskLicense = riskLicense;
    }

    public String getRiskLicense() {
        return riskLicense;
    }


    public void setJustCheckRawCamera(boolean justCheckRawCamera) {
        this.justCheckRawCamera = justCheckRawCamera;
    }

    public boolean isJustCheckRawCamera() {
        return justCheckRawCamera;
    }

    public boolean isOpenFullLog() {
        return openFullLog;
    }

    public void setOpenFullLog(boolean openFullLog) {
        this.openFullLog = openFullLog;
    }

    public boolean isShowDebugView() {
        return showDebugView;
    }

    public void setShowDebugView(boolean showDebugView) {
        this.showDebugView = showDebugView;
    }

    public boolean isLongCheckUseLocalCloseMouthThreshold() {
        return longCheckUseLocalCloseMouthThreshold;
    }

    public void setLongCheckUseLocalCloseMouthThreshold(boolean longCheckUseLocalCloseMouthThreshold) {
        this.longCheckUseLocalCloseMouthThreshold = longCheckUseLocalCloseMouthThreshold;
    }

    public boolean isLongCheckUseBlurMode() {
        return longCheckUseBlurMode;
    }

    public void setLongCheckUseBlurMode(boolean longCheckUseBlurMode) {
        this.longCheckUseBlurMode = longCheckUseBlurMode;
    }

    public int getLongCheckBestImageQuality() {
        return longCheckBestImageQuality;
    }

    /**
     * Clamps into the 0–100 range: 120 becomes 100, -5 becomes 0, 85 is kept. The default is 90.
     */
    public void setLongCheckBestImageQuality(int longCheckBestImageQuality) {
        if (longCheckBestImageQuality < 0) {
            this.longCheckBestImageQuality = 0;
        } else if (longCheckBestImageQuality > 100) {
            this.longCheckBestImageQuality = 100;
        } else {
            this.longCheckBestImageQuality = longCheckBestImageQuality;
        }
    }


    public boolean isShowPrepareTimeout() {
        return isShowPrepareTimeout;
    }

    public boolean isShowLongCheckTimeout() {
        return isShowLongCheckTimeout;
    }

    public boolean isShowActionTimeout() {
        return isShowActionTimeout;
    }

    public void setShowPrepareTimeout(boolean showPrepareTimeout) {
        isShowPrepareTimeout = showPrepareTimeout;
    }

    public void setShowLongCheckTimeout(boolean showLongCheckTimeout) {
        isShowLongCheckTimeout = showLongCheckTimeout;
    }

    public void setShowActionTimeout(boolean showActionTimeout) {
        isShowActionTimeout = showActionTimeout;
    }

    public long getLongCheckTimeOutMs() {
        return longCheckTimeOutMs;
    }

    /**
     * Stored as given with no floor, so a negative value is kept here, unlike
     * setCheckEnvRiskTimeout.
     */
    public void setLongCheckTimeOutMs(long longCheckTimeOutMs) {
        this.longCheckTimeOutMs = longCheckTimeOutMs;
    }

    public boolean isNeedCropBestImageMode() {
        return isNeedCropBestImageMode;
    }

    public void setNeedCropBestImageMode(boolean needCropBestImageMode) {
        isNeedCropBestImageMode = needCropBestImageMode;
    }

    public float getLongCheckCloseEyeRightThreshold() {
        return longCheckCloseEyeRightThreshold;
    }

    /**
     * Clamps into [0, 1]: 1.3 becomes 1.0, -0.2 becomes 0.0, 0.3 is kept. NaN fails both
     * comparisons and is stored unchanged. The left-eye and mouth setters below follow the same
     * rule.
     */
    public void setLongCheckCloseEyeRightThreshold(float longCheckCloseEyeRightThreshold ) {
        if (longCheckCloseEyeRightThreshold < 0) {
            this.longCheckCloseEyeRightThreshold = 0f;
        } else if (longCheckCloseEyeRightThreshold > 1) {
            this.longCheckCloseEyeRightThreshold = 1f;
        } else {
            this.longCheckCloseEyeRightThreshold = longCheckCloseEyeRightThreshold;
        }

    }

    public float getLongCheckCloseEyeLeftThreshold() {
        return longCheckCloseEyeLeftThreshold;
    }

    /**
     * Same [0, 1] clamp as the right-eye setter. The two eye thresholds are independent, so
     * setting one leaves the other unchanged.
     */
    public void setLongCheckCloseEyeLeftThreshold( float longCheckCloseEyeLeftThreshold ) {
        if (longCheckCloseEyeLeftThreshold < 0) {
            this.longCheckCloseEyeLeftThreshold = 0f;
        } else if (longCheckCloseEyeLeftThreshold > 1) {
            this.longCheckCloseEyeLeftThreshold = 1f;
        } else {
            this.longCheckCloseEyeLeftThreshold = longCheckCloseEyeLeftThreshold;
        }

    }

    public float getLongCheckCloseMouthThreshold() {
        return longCheckCloseMouthThreshold;
    }

    /**
     * Clamps into [0, 1]. Whether the stored value is actually used alongside
     * longCheckUseLocalCloseMouthThreshold is not decided in this class.
     */
    public void setLongCheckCloseMouthThreshold( float longCheckCloseMouthThreshold ) {
        if (longCheckCloseMouthThreshold < 0) {
            this.longCheckCloseMouthThreshold = 0f;
        } else if (longCheckCloseMouthThreshold > 1) {
            this.longCheckCloseMouthThreshold = 1f;
        } else {
            this.longCheckCloseMouthThreshold = longCheckCloseMouthThreshold;
        }

    }

    public float getLongCheckFaceMinHeightThreshold() {
        return longCheckFaceMinHeightThreshold;
    }

    /**
     * Clamps into [0, 1] without comparing against the max-height threshold. Setting min to 0.9
     * while max stays at 0.8 keeps both, so callers must keep min at or below max themselves.
     */
    public void setLongCheckFaceMinHeightThreshold( float longCheckFaceMinHeightThreshold ) {
        if (longCheckFaceMinHeightThreshold < 0) {
            this.longCheckFaceMinHeightThreshold = 0f;
        } else if (longCheckFaceMinHeightThreshold > 1) {
            this.longCheckFaceMinHeightThreshold = 1f;
        } else {
            this.longCheckFaceMinHeightThreshold = longCheckFaceMinHeightThreshold;
        }

    }

    public float getLongCheckFaceMaxHeightThreshold() {
        return longCheckFaceMaxHeightThreshold;
    }

    /**
     * Clamps into [0, 1] independently of the min threshold. Lowering max to 0.5 while min stays
     * at 0.6 is stored without complaint.
     */
    public void setLongCheckFaceMaxHeightThreshold( float longCheckFaceMaxHeightThreshold ) {
        if (longCheckFaceMaxHeightThreshold < 0) {
            this.longCheckFaceMaxHeightThreshold = 0f;
        } else if (longCheckFaceMaxHeightThreshold > 1) {
            this.longCheckFaceMaxHeightThreshold = 1f;
        } else {
            this.longCheckFaceMaxHeightThreshold = longCheckFaceMaxHeightThreshold;
        }

    }

    public long getCheckEnvRiskTimeout() {
        return checkEnvRiskTimeout;
    }

    /**
     * Floors negative values to 0 by reassigning the parameter before the store; there is no upper
     * bound. For example, -500 is stored as 0 and 10000 is kept.
     */
    public void setCheckEnvRiskTimeout( long checkEnvRiskTimeout ) {
        if (checkEnvRiskTimeout < 0) {
            checkEnvRiskTimeout = 0;
        }
        this.checkEnvRiskTimeout = checkEnvRiskTimeout;
    }

    public boolean isCheckEnvRiskIsEmpty() {
        return checkEnvRiskIsEmpty;
    }

    public void setCheckEnvRiskIsEmpty( boolean checkEnvRiskIsEmpty ) {
        this.checkEnvRiskIsEmpty = checkEnvRiskIsEmpty;
    }

    public long getCutVideoDuration() {
        return cutVideoDuration;
    }

    /**
     * No bound is applied. The default is 2000, read in milliseconds per the field comment.
     */
    public void setCutVideoDuration( long cutVideoDuration ) {
        this.cutVideoDuration = cutVideoDuration;
    }

    public long getTransitionTime() {
        return transitionTime;
    }

    /**
     * Stored as given, zero or negative included. The default is 3000.
     */
    public void setTransitionTime( long transitionTime ) {
        this.transitionTime = transitionTime;
    }

    public boolean isRelaxed() {
        return isRelaxed;
    }

    public void setRelaxed( boolean relaxed ) {
        isRelaxed = relaxed;
    }

    public boolean isUseTransition() {
        return useTransition;
    }

    public void setUseTransition( boolean useTransition ) {
        this.useTransition = useTransition;
    }

    public boolean isOpenLightReflectAnim() {
        return isOpenLightReflectAnim;
    }

    public void setOpenLightReflectAnim( boolean openLightReflectAnim ) {
        isOpenLightReflectAnim = openLightReflectAnim;
    }

    public boolean isUseBackupPlan() {
        return isUseBackupPlan;
    }

    public void setUseBackupPlan( boolean useBackupPlan ) {
        isUseBackupPlan = useBackupPlan;
    }

    public int getDelayTimeMsOfLoadFragment() {
        return delayTimeMsOfLoadFragment;
    }

    /**
     * No floor is applied, so zero or a negative delay is stored as given. The default is 1.
     */
    public void setDelayTimeMsOfLoadFragment( int delayTimeMsOfLoadFragment ) {
        this.delayTimeMsOfLoadFragment = delayTimeMsOfLoadFragment;
    }

    public FaceOcclusionLevel getFaceOcclusionLevel() {
        return faceOcclusionLevel;
    }

    public void setFaceOcclusionLevel( FaceOcclusionLevel faceOcclusionLevel ) {
        this.faceOcclusionLevel = faceOcclusionLevel;
    }

    public boolean isUseBestFaceImage() {
        return isUseBestFaceImage;
    }

    public void setUseBestFaceImage( boolean useBestFaceImage ) {
        isUseBestFaceImage = useBestFaceImage;
    }

    public long getAuthTimeOutMs() {
        return authTimeOutMs;
    }

    /**
     * No floor is applied. This is a separate value from prepareFaceTimeOutMs and
     * longCheckTimeOutMs, and each is set on its own.
     */
    public void setAuthTimeOutMs( long authTimeOutMs ) {
        this.authTimeOutMs = authTimeOutMs;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    /**
     * Stored independently of languageStyle. This class does not reconcile the style and the code.
     */
    public void setLanguageCode( String languageCode ) {
        this.languageCode = languageCode;
    }

    public boolean isCutRecordVideo() {
        return isCutRecordVideo;
    }

    public void setCutRecordVideo( boolean cutRecordVideo ) {
        isCutRecordVideo = cutRecordVideo;
    }

    public boolean isDisableSystemRecordScreen() {
        return disableSystemRecordScreen;
    }

    public void setDisableSystemRecordScreen( boolean disableSystemRecordScreen ) {
        this.disableSystemRecordScreen = disableSystemRecordScreen;
    }

    public float getBestImageRoll() {
        return bestImageRoll;
    }

    /**
     * Clamps into the 2–30 range: 1 becomes 2, 45 becomes 30, 15 is kept. NaN fails both
     * comparisons and is stored.
     */
    public void setBestImageRoll( float bestImageRoll ) {
        if (bestImageRoll < 2f) {
            this.bestImageRoll = 2f;
        } else if (bestImageRoll > 30f) {
            this.bestImageRoll = 30f;
        } else {
            this.bestImageRoll = bestImageRoll;
        }
    }

    public float getBestImageYaw() {
        return bestImageYaw;
    }

    /**
     * Same 2–30 clamp as roll: 0 becomes 2, 31 becomes 30.
     */
    public void setBestImageYaw( float bestImageYaw ) {
        if (bestImageYaw < 2f) {
            this.bestImageYaw = 2f;
        } else if (bestImageYaw > 30f) {
            this.bestImageYaw = 30f;
        } else {
            this.bestImageYaw = bestImageYaw;
        }
    }

    public float getBestImagePitch() {
        return bestImagePitch;
    }

    /**
     * Uses a wider upper bound than roll and yaw: 2–40 rather than 2–30. So 35 is kept here, while
     * the same value for roll or yaw would become 30.
     */
    public void setBestImagePitch( float bestImagePitch ) {
        if (bestImagePitch < 2f) {
            this.bestImagePitch = 2f;
        } else if (bestImagePitch > 40f) {
            this.bestImagePitch = 40f;
        } else {
            this.bestImagePitch = bestImagePitch;
        }
    }

    public boolean isOpenAngleDetect() {
        return isOpenAngleDetect;
    }

    public void setOpenAngleDetect( boolean openAngleDetect ) {
        isOpenAngleDetect = openAngleDetect;
    }

    public boolean isAutoScreenBrightness() {
        return isAutoScreenBrightness;
    }

    public void setAutoScreenBrightness( boolean isAutoScreenBrightness ) {
        this.isAutoScreenBrightness = isAutoScreenBrightness;
    }

    public boolean isOpenLongCheck() {
        return isOpenLongCheck;
    }

    public void setOpenLongCheck( boolean openLongCheck ) {
        isOpenLongCheck = openLongCheck;
    }

    public PackageTest getPackageTest() {
        return packageTest;
    }

    public void setPackageTest( PackageTest packageTest ) {

        this.packageTest = packageTest;
    }

    public int getPackageSizeLimit() {
        return packageSizeLimit;
    }

    /**
     * Stored unchanged. The default is -1, and there is no range check on positive or negative
     * values.
     */
    public void setPackageSizeLimit( int packageSizeLimit ) {
        this.packageSizeLimit = packageSizeLimit;
    }

    public boolean isBackgroundStopAuth() {
        return isBackgroundStopAuth;
    }

    public void setBackgroundStopAuth( boolean backgroundStopAuth ) {
        isBackgroundStopAuth = backgroundStopAuth;
    }

    public boolean isRecordVideo() {
        return isRecordVideo;
    }

    public void setRecordVideo( boolean recordVideo ) {
        isRecordVideo = recordVideo;
    }

    public AuthUiConfig getAuthUiConfig() {
        return authUiConfig;
    }

    /**
     * The default is null. The setter keeps the caller's object reference, so later changes the
     * caller makes to that AuthUiConfig are seen through this config.
     */
    public void setAuthUiConfig( AuthUiConfig authUiConfig ) {
        this.authUiConfig = authUiConfig;
    }

    public boolean isUseBackCamera() {
        return isUseBackCamera;
    }

    public void setUseBackCamera( boolean useBackCamera ) {
        isUseBackCamera = useBackCamera;
    }

    public HuiYanEncryptMode getHuiYanEncryptMode() {
        return huiYanEncryptMode;
    }

    /**
     * Stored independently of isCloseEncrypt. This class does not check the mode against that
     * flag.
     */
    public void setHuiYanEncryptMode( HuiYanEncryptMode huiYanEncryptMode ) {
        this.huiYanEncryptMode = huiYanEncryptMode;
    }

    public boolean isCloseEncrypt() {
        return isCloseEncrypt;
    }

    public void setCloseEncrypt( boolean closeEncrypt ) {
        isCloseEncrypt = closeEncrypt;
    }

    public boolean isOpenLog() {
        return isOpenLog;
    }

    public void setOpenLog( boolean openLog ) {
        isOpenLog = openLog;
    }

    public LanguageStyle getLanguageStyle() {
        return languageStyle;
    }

    public void setLanguageStyle( LanguageStyle languageStyle ) {
        this.languageStyle = languageStyle;
    }

    public PageColorStyle getPageColorStyle() {
        return pageColorStyle;
    }

    public void setPageColorStyle( PageColorStyle pageColorStyle ) {
        this.pageColorStyle = pageColorStyle;
    }

    public long getPrepareFaceTimeOutMs() {
        return prepareFaceTimeOutMs;
    }

    /**
     * No floor is applied. The default is 30000, read in milliseconds per the field comment.
     */
    public void setPrepareFaceTimeOutMs( long prepareFaceTimeOutMs ) {
        this.prepareFaceTimeOutMs = prepareFaceTimeOutMs;
    }

    public String getAuthLicense() {
        return authLicense;
    }

    public void setAuthLicense( String authLicense ) {
        this.authLicense = authLicense;
    }

    public CameraZoom getZoomLevel() {
        return zoomLevel;
    }

    public void setZoomLevel( CameraZoom zoomLevel ) {
        this.zoomLevel = zoomLevel;
    }

    public int getBestImageContinuousFrameNum() {
        return bestImageContinuousFrameNum;
    }

    /**
     * Clamps into the 1–30 range: 0 becomes 1, 50 becomes 30, 5 is kept.
     */
    public void setBestImageContinuousFrameNum( int bestImageContinuousFrameNum ) {
        if (bestImageContinuousFrameNum < 1) {
            this.bestImageContinuousFrameNum = 1;
        } else if (bestImageContinuousFrameNum > 30) {
            this.bestImageContinuousFrameNum = 30;
        } else {
            this.bestImageContinuousFrameNum = bestImageContinuousFrameNum;
        }
    }

    public int getLongCheckNeedBestOriginalSize() {
        return longCheckNeedBestOriginalSize;
    }

    /**
     * Stored as any int. The default is 0, and no range is enforced.
     */
    public void setLongCheckNeedBestOriginalSize( int longCheckNeedBestOriginalSize ) {
        this.longCheckNeedBestOriginalSize = longCheckNeedBestOriginalSize;
    }

    public boolean isMustDiffMinAndMaxFps() {
        return mustDiffMinAndMaxFps;
    }

    /**
     * A plain flag stored as given.
     */
    public void setMustDiffMinAndMaxFps( boolean mustDiffMinAndMaxFps ) {
        this.mustDiffMinAndMaxFps = mustDiffMinAndMaxFps;
    }

    @Override
    public String toString() {
        // Lists only part of the fields, ending with the two eye thresholds. Fields such as
        // riskLicense, the close ratios, isLandMode, the long-check timeout and the Context are
        // left out, while authLicense is printed verbatim.
        return "HuiYanPrivateConfig{" +
                " changePointNum='" + changePointNum +
                ", isDeleteVideoCache=" + isDeleteVideoCache +
                ", authLicense='" + authLicense + '\'' +
                ", pageColorStyle=" + pageColorStyle +
                ", prepareFaceTimeOutMs=" + prepareFaceTimeOutMs +
                ", authTimeOutMs=" + authTimeOutMs +
                ", isCloseEncrypt=" + isCloseEncrypt +
                ", languageStyle=" + languageStyle +
                ", languageCode='" + languageCode + '\'' +
                ", isRecordVideo=" + isRecordVideo +
                ", isCutRecordVideo=" + isCutRecordVideo +
                ", disableSystemRecordScreen=" + disableSystemRecordScreen +
                ", isUseBackCamera=" + isUseBackCamera +
                ", huiYanEncryptMode=" + huiYanEncryptMode +
                ", authUiConfig=" + authUiConfig +
                ", packageTest=" + packageTest +
                ", packageSizeLimit=" + packageSizeLimit +
                ", isBackgroundStopAuth=" + isBackgroundStopAuth +
                ", bestImageRoll=" + bestImageRoll +
                ", bestImageYaw=" + bestImageYaw +
                ", bestImagePitch=" + bestImagePitch +
                ", bestImageContinuousFrameNum=" + bestImageContinuousFrameNum +
                ", isOpenAngleDetect=" + isOpenAngleDetect +
                ", isAutoScreenBrightness=" + isAutoScreenBrightness +
                ", isOpenLongCheck=" + isOpenLongCheck +
                ", isRelaxed=" + isRelaxed +
                ", longCheckFaceMaxHeightThreshold=" + longCheckFaceMaxHeightThreshold +
                ", longCheckFaceMinHeightThreshold=" + longCheckFaceMinHeightThreshold +
                ", longCheckCloseMouthThreshold=" + longCheckCloseMouthThreshold +
                ", longCheckCloseEyeRightThreshold=" + longCheckCloseEyeRightThreshold +
                ", longCheckCloseEyeLeftThreshold=" + longCheckCloseEyeLeftThreshold +
                '}';
    }
}
