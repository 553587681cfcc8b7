package com.tencent.could.huiyansdk.entity;

import android.content.Context;

import com.tencent.could.aicamare.enums.CameraZoom;
import com.tencent.could.huiyansdk.enums.FaceOcclusionLevel;
import com.tencent.could.huiyansdk.enums.HuiYanEncryptMode;
import com.tencent.could.huiyansdk.enums.PackageTest;
import com.tencent.could.huiyansdk.enums.PageColorStyle;

// Stands in for the liveness SDK's check settings.
public class HuiYanSdkConfig {

    private int changePointNum;
    private String authLicense;
    private long authTimeOutMs;
    private long prepareFaceTimeOutMs;
    private boolean closeEncrypt;
    private HuiYanEncryptMode encryptMode;
    private boolean deleteVideoCache;
    private String languageCode;
    private LanguageStyle languageStyle;
    private String useCustomerModelPath;
    private PackageTest packageTest;
    private boolean recordVideo;
    private PageColorStyle pageColorStyle;
    private boolean backgroundStopAuth;
    private boolean cutRecordVideo;
    private boolean disableSystemRecordScreen;
    private boolean useBackCamera;
    private CameraZoom zoomLevel;
    private boolean mustDiffMinAndMaxFps;
    private float bestImageRoll;
    private float bestImageYaw;
    private float bestImagePitch;
    private int bestImageContinuousFrameNum;
    private boolean openLog;
    private boolean openAngleDetect;
    private boolean autoScreenBrightness;
    private boolean openLongCheck;
    private boolean useBestFaceImage;
    private float longCheckFaceMaxHeightThreshold;
    private float longCheckFaceMinHeightThreshold;
    private float longCheckCloseMouthThreshold;
    private float longCheckCloseEyeRightThreshold;
    private float longCheckCloseEyeLeftThreshold;
    private long longCheckTimeOutMs;
    private boolean landMode;
    private float landCloseRatio;
    private float portraitCloseRatio;
    private boolean showPrepareTimeout;
    private boolean showLongCheckTimeout;
    private boolean showActionTimeout;
    private boolean longCheckUseLocalCloseMouthThreshold;
    private boolean longCheckUseBlurMode;
    private boolean needCropBestImageMode;
    private int longCheckNeedBestOriginalSize;
    private boolean openFullLog;
    private boolean showDebugView;
    private boolean justCheckRawCamera;
    private boolean openLightReflectAnim;
    private int longCheckBestImageQuality;
    private boolean useTransition;
    private long transitionTime;
    private long cutVideoDuration;
    private long checkEnvRiskTimeout;
    private boolean openCheckRiskMode;
    private Context startActivityContext;
    private boolean relaxed;
    private FaceOcclusionLevel faceOcclusionLevel;
    private int delayTimeMsOfLoadFragment;

    public void setChangePointNum(int changePointNum) {
        this.changePointNum = changePointNum;
    }

    public void setAuthLicense(String authLicense) {
        this.authLicense = authLicense;
    }

    public void setAuthTimeOutMs(long authTimeOutMs) {
        this.authTimeOutMs = authTimeOutMs;
    }

    public void setPrepareFaceTimeOutMs(long prepareFaceTimeOutMs) {
        this.prepareFaceTimeOutMs = prepareFaceTimeOutMs;
    }

    public void setCloseEncrypt(boolean closeEncrypt) {
        this.closeEncrypt = closeEncrypt;
    }

    public void setEncryptMode(HuiYanEncryptMode encryptMode) {
        this.encryptMode = encryptMode;
    }

    public void setDeleteVideoCache(boolean deleteVideoCache) {
        this.deleteVideoCache = deleteVideoCache;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setLanguageStyle(LanguageStyle languageStyle) {
        this.languageStyle = languageStyle;
    }

    public void setUseCustomerModelPath(String useCustomerModelPath) {
        this.useCustomerModelPath = useCustomerModelPath;
    }

    public void setPackageTest(PackageTest packageTest) {
        this.packageTest = packageTest;
    }

    public void setRecordVideo(boolean recordVideo) {
        this.recordVideo = recordVideo;
    }

    public void setPageColorStyle(PageColorStyle pageColorStyle) {
        this.pageColorStyle = pageColorStyle;
    }

    public void setBackgroundStopAuth(boolean backgroundStopAuth) {
        this.backgroundStopAuth = backgroundStopAuth;
    }

    public void setCutRecordVideo(boolean cutRecordVideo) {
        this.cutRecordVideo = cutRecordVideo;
    }

    public void setDisableSystemRecordScreen(boolean disableSystemRecordScreen) {
        this.disableSystemRecordScreen = disableSystemRecordScreen;
    }

    public void setUseBackCamera(boolean useBackCamera) {
        this.useBackCamera = useBackCamera;
    }

    public void setZoomLevel(CameraZoom zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    public void setMustDiffMinAndMaxFps(boolean mustDiffMinAndMaxFps) {
        this.mustDiffMinAndMaxFps = mustDiffMinAndMaxFps;
    }

    public void setBestImageRoll(float bestImageRoll) {
        this.bestImageRoll = bestImageRoll;
    }

    public void setBestImageYaw(float bestImageYaw) {
        this.bestImageYaw = bestImageYaw;
    }

    public void setBestImagePitch(float bestImagePitch) {
        this.bestImagePitch = bestImagePitch;
    }

    public void setBestImageContinuousFrameNum(int bestImageContinuousFrameNum) {
        this.bestImageContinuousFrameNum = bestImageContinuousFrameNum;
    }

    public void setOpenLog(boolean openLog) {
        this.openLog = openLog;
    }

    public void setOpenAngleDetect(boolean openAngleDetect) {
        this.openAngleDetect = openAngleDetect;
    }

    public void setAutoScreenBrightness(boolean autoScreenBrightness) {
        this.autoScreenBrightness = autoScreenBrightness;
    }

    public void setOpenLongCheck(boolean openLongCheck) {
        this.openLongCheck = openLongCheck;
    }

    public void setUseBestFaceImage(boolean useBestFaceImage) {
        this.useBestFaceImage = useBestFaceImage;
    }

    public void setLongCheckFaceMaxHeightThreshold(float longCheckFaceMaxHeightThreshold) {
        this.longCheckFaceMaxHeightThreshold = longCheckFaceMaxHeightThreshold;
    }

    public void setLongCheckFaceMinHeightThreshold(float longCheckFaceMinHeightThreshold) {
        this.longCheckFaceMinHeightThreshold = longCheckFaceMinHeightThreshold;
    }

    public void setLongCheckCloseMouthThreshold(float longCheckCloseMouthThreshold) {
        this.longCheckCloseMouthThreshold = longCheckCloseMouthThreshold;
    }

    public void setLongCheckCloseEyeRightThreshold(float longCheckCloseEyeRightThreshold) {
        this.longCheckCloseEyeRightThreshold = longCheckCloseEyeRightThreshold;
    }

    public void setLongCheckCloseEyeLeftThreshold(float longCheckCloseEyeLeftThreshold) {
        this.longCheckCloseEyeLeftThreshold = longCheckCloseEyeLeftThreshold;
    }

    public void setLongCheckTimeOutMs(long longCheckTimeOutMs) {
        this.longCheckTimeOutMs = longCheckTimeOutMs;
    }

    public void setLandMode(boolean landMode) {
        this.landMode = landMode;
    }

    public void setLandCloseRatio(float landCloseRatio) {
        this.landCloseRatio = landCloseRatio;
    }

    public void setPortraitCloseRatio(float portraitCloseRatio) {
        this.portraitCloseRatio = portraitCloseRatio;
    }

    public void setShowPrepareTimeout(boolean showPrepareTimeout) {
        this.showPrepareTimeout = showPrepareTimeout;
    }

    public void setShowLongCheckTimeout(boolean showLongCheckTimeout) {
        this.showLongCheckTimeout = showLongCheckTimeout;
    }

    public void setShowActionTimeout(boolean showActionTimeout) {
        this.showActionTimeout = showActionTimeout;
    }

    public void setLongCheckUseLocalCloseMouthThreshold(boolean longCheckUseLocalCloseMouthThreshold) {
        this.longCheckUseLocalCloseMouthThreshold = longCheckUseLocalCloseMouthThreshold;
    }

    public void setLongCheckUseBlurMode(boolean longCheckUseBlurMode) {
        this.longCheckUseBlurMode = longCheckUseBlurMode;
    }

    public void setNeedCropBestImageMode(boolean needCropBestImageMode) {
        this.needCropBestImageMode = needCropBestImageMode;
    }

    public void setLongCheckNeedBestOriginalSize(int longCheckNeedBestOriginalSize) {
        this.longCheckNeedBestOriginalSize = longCheckNeedBestOriginalSize;
    }

    public void setOpenFullLog(boolean openFullLog) {
        this.openFullLog = openFullLog;
    }

    public void setShowDebugView(boolean showDebugView) {
        this.showDebugView = showDebugView;
    }

    public void setJustCheckRawCamera(boolean justCheckRawCamera) {
        this.justCheckRawCamera = justCheckRawCamera;
    }

    public void setOpenLightReflectAnim(boolean openLightReflectAnim) {
        this.openLightReflectAnim = openLightReflectAnim;
    }

    public void setLongCheckBestImageQuality(int longCheckBestImageQuality) {
        this.longCheckBestImageQuality = longCheckBestImageQuality;
    }

    public void setUseTransition(boolean useTransition) {
        this.useTransition = useTransition;
    }

    public void setTransitionTime(long transitionTime) {
        this.transitionTime = transitionTime;
    }

    public void setCutVideoDuration(long cutVideoDuration) {
        this.cutVideoDuration = cutVideoDuration;
    }

    public void setCheckEnvRiskTimeout(long checkEnvRiskTimeout) {
        this.checkEnvRiskTimeout = checkEnvRiskTimeout;
    }

    public void setOpenCheckRiskMode(boolean openCheckRiskMode) {
        this.openCheckRiskMode = openCheckRiskMode;
    }

    public void setStartActivityContext(Context startActivityContext) {
        this.startActivityContext = startActivityContext;
    }

    public void setRelaxed(boolean relaxed) {
        this.relaxed = relaxed;
    }

    public void setFaceOcclusionLevel(FaceOcclusionLevel faceOcclusionLevel) {
        this.faceOcclusionLevel = faceOcclusionLevel;
    }

    public void setDelayTimeMsOfLoadFragment(int delayTimeMsOfLoadFragment) {
        this.delayTimeMsOfLoadFragment = delayTimeMsOfLoadFragment;
    }
}
