/*
 * Static entry point for the private-deployment flow that wraps HuiYanSdk. Shared state lives in
 * two helper objects: zQG.ZrZ.a holds the config in a and the auth event callback in b, and
 * aEi.ZrZ.a holds the result callback in a and the config callback in b. The expected order is
 * init, an optional setAuthEventCallBack, then startGetAuthConfigData, which maps the private
 * config onto a HuiYanSdkConfig and starts the check. The app then passes its live and risk JSON
 * to startAuthByLightData, which either turns it into a light-data JSON to advance the SDK or
 * stops the flow with an error code. The stop methods and release end the flow.
 */
package com.tencent.could.huiyansdk.privatization;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.could.huiyansdk.api.HuiYanAuthEventCallBack;
import com.tencent.could.huiyansdk.api.HuiYanSdk;
import com.tencent.could.huiyansdk.api.HuiYanSdkImp;
import com.tencent.could.huiyansdk.callback.LoggerInfoCallBack;
import com.tencent.could.huiyansdk.entity.AuthUiConfig;
import com.tencent.could.huiyansdk.entity.CompareResult;
import com.tencent.could.huiyansdk.entity.HuiYanSdkConfig;
import com.tencent.could.huiyansdk.entity.LiveTypeResult;
import com.tencent.could.huiyansdk.entity.PrivateLiveDataEntity;
import com.tencent.could.huiyansdk.entity.PrivateLiveResult;
import com.tencent.could.huiyansdk.entity.PrivateRiskResult;
import com.tencent.could.huiyansdk.manager.zdg;
import com.tencent.could.huiyansdk.turing.TuringSdkHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class HuiYanPrivateApi
{
    /**
     * 初始化HuiYanSdk API
     *
     * @param applicationContext Application Context
     */
    public static void init(Context applicationContext)
    {
        HuiYanSdk.init(applicationContext);
        // Stores the same version literal that getVersion returns as its base.
        com.tencent.could.huiyansdk.common.ZrZ.ZrZ_2.a.d = "v1.0.9.66";
    }

    public static String getVersion()
    {
        String turingVersion = TuringSdkHelper.getInstance().getVersion();
        return TextUtils.isEmpty(turingVersion) ? "v1.0.9.66" : "v1.0.9.66_turing_" + turingVersion;
    }

    public static void release()
    {
        // The helper is taken before HuiYanSdk.release(), and its auth event callback is cleared
        // only after release returns. The stored config in a is left as it is.
        zQG privateHelper = zQG.ZrZ.a;
        HuiYanSdk.release();
        zdg.ZrZ.a.a(1, "HuiYanPrivateApiImp", "sdk release.");
        if (privateHelper.b != null)
        {
            privateHelper.b = null;
        }
    }

    /**
     * 设置LoggerCallback
     *
     * @param KEY 存储标签KEY值
     * @param loggerCallback logger日志回调
     */
    public static void setLoggerCallback(String KEY, LoggerInfoCallBack loggerCallback)
    {
        HuiYanSdk.setLoggerCallback(KEY, loggerCallback);
    }

    /**
     * 设置监听授权过程中的任务进行情况
     *
     * @param huiYanAuthEventCallBack 授权事件回调
     */
    public static void setAuthEventCallBack(HuiYanAuthEventCallBack huiYanAuthEventCallBack)
    {
        zQG privateHelper = zQG.ZrZ.a;
        // A null callback is only logged, so any earlier callback and SDK event callback stay in
        // place.
        if (huiYanAuthEventCallBack == null)
        {
            zdg.ZrZ.a.a(2, "HuiYanPrivateApiImp", "error set HuiYanAuthEventCallBack is null!");
        }
        else
        {
            // Stored on the shared helper before the SDK event callback, an lEu wrapping that same
            // helper, is registered.
            privateHelper.b = huiYanAuthEventCallBack;
            HuiYanSdk.setHuiYanSdkEventCallback(new lEu(privateHelper));
        }
    }

    /**
     * 开始拉取基础配置数据
     * @param config 初始配置
     * @param callBack 拉取配置结果回调
     */
    public static void startGetAuthConfigData(HuiYanPrivateConfig config,
                                              HuiYanConfigCallback callBack)
    {
        zQG privateHelper = zQG.ZrZ.a;
        // The config callback is stored first so that the 233 errors below can be reported through
        // aEi.ZrZ.a.
        aEi.ZrZ.a.b = callBack;
        // A null base context fails with 233 before the config is looked at.
        if (com.tencent.could.huiyansdk.base.ZrZ.ZrZ_2.a.a() == null)
        {
            aEi.ZrZ.a.a(233, "context is illegal!");
        }
        else
        {
            // A null config is not stored: the 233 error reaches the callback. Turing init below
            // runs only for a non-null config.
            if (config == null)
            {
                aEi.ZrZ.a.a(233, "config is illegal!");
                return;
            }
            // From here on the config is read back through privateHelper.a, the field the other
            // methods share.
            privateHelper.a = config;
            if (config != null)
            {
                // Turing is initialised with the base context and the risk license from the stored
                // config.
                TuringSdkHelper.getInstance()
                        .initTuringModuleWithAuth(com.tencent.could.huiyansdk.base.ZrZ.ZrZ_2.a.a(),
                                privateHelper.a.getRiskLicense());
            }
            // 未配置授权页布局时使用默认布局
            AuthUiConfig authUiConfig = privateHelper.a.getAuthUiConfig();
            if (authUiConfig == null)
            {
                authUiConfig = new AuthUiConfig();
                authUiConfig.setAuthLayoutResId(R.layout.txy_private_huiyan_fragment_authing);
            }
            else if (authUiConfig.getAuthLayoutResId() == -1)
            {
                // A caller-supplied AuthUiConfig with layout id -1 is modified in place. Any other
                // id is kept as given.
                authUiConfig.setAuthLayoutResId(R.layout.txy_private_huiyan_fragment_authing);
            }
            HuiYanSdk.setAuthUiConfig(authUiConfig);
            HuiYanPrivateConfig privateConfig = privateHelper.a;
            // Each setting is copied one-to-one from the private config, apart from the model path
            // and the risk-check mode, which are fixed below.
            HuiYanSdkConfig sdkConfig = new HuiYanSdkConfig();
            sdkConfig.setChangePointNum(privateConfig.getChangePointNum());
            sdkConfig.setAuthLicense(privateConfig.getAuthLicense());
            sdkConfig.setAuthTimeOutMs(privateConfig.getAuthTimeOutMs());
            sdkConfig.setPrepareFaceTimeOutMs(privateConfig.getPrepareFaceTimeOutMs());
            sdkConfig.setCloseEncrypt(privateConfig.isCloseEncrypt());
            sdkConfig.setEncryptMode(privateConfig.getHuiYanEncryptMode());
            sdkConfig.setDeleteVideoCache(privateConfig.isDeleteVideoCache());
            sdkConfig.setLanguageCode(privateConfig.getLanguageCode());
            sdkConfig.setLanguageStyle(privateConfig.getLanguageStyle());
            // Always an empty path, whatever the private config holds.
            sdkConfig.setUseCustomerModelPath("");
            sdkConfig.setPackageTest(privateConfig.getPackageTest());
            sdkConfig.setRecordVideo(privateConfig.isRecordVideo());
            sdkConfig.setPageColorStyle(privateConfig.getPageColorStyle());
            sdkConfig.setBackgroundStopAuth(privateConfig.isBackgroundStopAuth());
            sdkConfig.setCutRecordVideo(privateConfig.isCutRecordVideo());
            sdkConfig.setDisableSystemRecordScreen(privateConfig.isDisableSystemRecordScreen());
            sdkConfig.setUseBackCamera(privateConfig.isUseBackCamera());
            sdkConfig.setZoomLevel(privateConfig.getZoomLevel());
            sdkConfig.setMustDiffMinAndMaxFps(privateConfig.isMustDiffMinAndMaxFps());
            sdkConfig.setBestImageRoll(privateConfig.getBestImageRoll());
            sdkConfig.setBestImageYaw(privateConfig.getBestImageYaw());
            sdkConfig.setBestImagePitch(privateConfig.getBestImagePitch());
            sdkConfig.setBestImageContinuousFrameNum(privateConfig.getBestImageContinuousFrameNum());
            sdkConfig.setOpenLog(privateConfig.isOpenLog());
            sdkConfig.setOpenAngleDetect(privateConfig.isOpenAngleDetect());
            sdkConfig.setAutoScreenBrightness(privateConfig.isAutoScreenBrightness());
            sdkConfig.setOpenLongCheck(privateConfig.isOpenLongCheck());
            sdkConfig.setUseBestFaceImage(privateConfig.isUseBestFaceImage());
            sdkConfig.setLongCheckFaceMaxHeightThreshold(privateConfig.getLongCheckFaceMaxHeightThreshold());
            sdkConfig.setLongCheckFaceMinHeightThreshold(privateConfig.getLongCheckFaceMinHeightThreshold());
            sdkConfig.setLongCheckCloseMouthThreshold(privateConfig.getLongCheckCloseMouthThreshold());
            sdkConfig.setLongCheckCloseEyeRightThreshold(privateConfig.getLongCheckCloseEyeRightThreshold());
            sdkConfig.setLongCheckCloseEyeLeftThreshold(privateConfig.getLongCheckCloseEyeLeftThreshold());
            sdkConfig.setLongCheckTimeOutMs(privateConfig.getLongCheckTimeOutMs());
            sdkConfig.setLandMode(privateConfig.isLandMode());
            sdkConfig.setLandCloseRatio(privateConfig.getLandCloseRatio());
            sdkConfig.setPortraitCloseRatio(privateConfig.getPortraitCloseRatio());
            sdkConfig.setShowPrepareTimeout(privateConfig.isShowPrepareTimeout());
            sdkConfig.setShowLongCheckTimeout(privateConfig.isShowLongCheckTimeout());
            sdkConfig.setShowActionTimeout(privateConfig.isShowActionTimeout());
            sdkConfig.setLongCheckUseLocalCloseMouthThreshold(privateConfig.isLongCheckUseLocalCloseMouthThreshold());
            sdkConfig.setLongCheckUseBlurMode(privateConfig.isLongCheckUseBlurMode());
            sdkConfig.setNeedCropBestImageMode(privateConfig.isNeedCropBestImageMode());
            sdkConfig.setLongCheckNeedBestOriginalSize(privateConfig.getLongCheckNeedBestOriginalSize());
            sdkConfig.setOpenFullLog(privateConfig.isOpenFullLog());
            sdkConfig.setShowDebugView(privateConfig.isShowDebugView());
            sdkConfig.setJustCheckRawCamera(privateConfig.isJustCheckRawCamera());
            sdkConfig.setOpenLightReflectAnim(privateConfig.isOpenLightReflectAnim());
            sdkConfig.setLongCheckBestImageQuality(privateConfig.getLongCheckBestImageQuality());
            sdkConfig.setUseTransition(privateConfig.isUseTransition());
            sdkConfig.setTransitionTime(privateConfig.getTransitionTime());
            sdkConfig.setCutVideoDuration(privateConfig.getCutVideoDuration());
            sdkConfig.setCheckEnvRiskTimeout(privateConfig.getCheckEnvRiskTimeout());
            // Risk checking is always switched on in this flow, with no config option to turn it
            // off.
            sdkConfig.setOpenCheckRiskMode(true);
            sdkConfig.setStartActivityContext(privateConfig.getStartActivityContext());
            sdkConfig.setRelaxed(privateConfig.isRelaxed());
            sdkConfig.setFaceOcclusionLevel(privateConfig.getFaceOcclusionLevel());
            sdkConfig.setDelayTimeMsOfLoadFragment(privateConfig.getDelayTimeMsOfLoadFragment());
            // The completion callback is this package's ZrZ, wrapping the shared helper. The
            // common ZrZ above is always written with its full name.
            HuiYanSdk.startHuiYanCheck(sdkConfig, new ZrZ(privateHelper));
        }
    }

    /**
     * 开始验证
     *
     * @param privateLiveDataEntity 光流轻数据
     * @param huiYanResultCallBack 返回结果
     */
    public static void startAuthByLightData(PrivateLiveDataEntity privateLiveDataEntity,
                                            HuiYanResultCallBack huiYanResultCallBack)
    {
        // Once the SDK reports the current process finished, the call is only logged and the
        // result callback is not stored.
        if (HuiYanSdkImp.getInstance().isCurrentFinish())
        {
            zdg.ZrZ.a.a(2, "HuiYanPrivateApiImp", "current process is stopped\uff01");
        }
        else
        {
            aEi resultHelper = aEi.ZrZ.a;
            // The result callback is stored before any check, so it is already set on every error
            // path below.
            resultHelper.a = huiYanResultCallBack;
            PrivateRiskResult privateRiskResult = null;
            if (resultHelper.b != null)
            {
                // The config callback from startGetAuthConfigData is dropped once live data
                // arrives.
                resultHelper.b = null;
            }
            // A null entity stops the flow with 219 "app stop auth!", the same code
            // closeCurrentHuiYanAuth sends.
            if (privateLiveDataEntity == null)
            {
                zdg.ZrZ.a.a(2, "HuiYanPrivateApiImp", "light data is null");
                CompareResult compareResult = new CompareResult();
                compareResult.setErrorCode(219);
                compareResult.setErrorMsg("app stop auth!");
                HuiYanSdk.stopAuthAction(compareResult);
            }
            else if (privateLiveDataEntity.getErrorCode() != 0)
            {
                zdg.ZrZ.a.a(2, "HuiYanPrivateApiImp", "light data, get error code != 0");
                CompareResult compareResult = new CompareResult();
                compareResult.setErrorCode(privateLiveDataEntity.getErrorCode());
                compareResult.setErrorMsg(privateLiveDataEntity.getErrorMsg());
                HuiYanSdk.stopAuthAction(compareResult);
            }
            else
            {
                String liveResult = privateLiveDataEntity.getLiveResult();
                PrivateLiveResult privateLiveResult;
                try
                {
                    // A liveResult that is not a valid JSON object throws JSONException, which
                    // leaves privateLiveResult null and leads to error 220 below.
                    JSONObject liveJson = new JSONObject(liveResult);
                    privateLiveResult = new PrivateLiveResult();
                    privateLiveResult.setErrorCode(com.tencent.could.huiyansdk.utils.zQG.a(liveJson, "errorCode"));
                    privateLiveResult.setErrorMsg(com.tencent.could.huiyansdk.utils.zQG.b(liveJson, "errorMsg"));
                    privateLiveResult.setColorData(com.tencent.could.huiyansdk.utils.zQG.b(liveJson, "colorData"));
                    privateLiveResult.setActionData(com.tencent.could.huiyansdk.utils.zQG.b(liveJson, "actionData"));
                    privateLiveResult.setSelectData(com.tencent.could.huiyansdk.utils.zQG.b(liveJson, "selectData"));
                }
                catch (JSONException e)
                {
                    zdg.ZrZ.a.a(2, "JsonChangeHelper", "jsonToPrivateLiveResult error: " + e.getLocalizedMessage());
                    privateLiveResult = null;
                }
                // Null only when the live JSON failed to parse.
                if (privateLiveResult == null)
                {
                    CompareResult compareResult = new CompareResult();
                    compareResult.setErrorCode(220);
                    compareResult.setErrorMsg("check liveData string error!");
                    HuiYanSdk.stopAuthAction(compareResult);
                    return;
                }
                LiveTypeResult liveTypeResult = new LiveTypeResult();
                liveTypeResult.setSelectData(privateLiveResult.getSelectData());
                liveTypeResult.setColorData(privateLiveResult.getColorData());
                liveTypeResult.setActionData(privateLiveResult.getActionData());
                String riskResult = privateLiveDataEntity.getRiskResult();
                // Risk parsing is not fatal. On JSONException privateRiskResult stays null and
                // liveTypeResult keeps its default needVideo and extra params.
                try
                {
                    JSONObject riskJson = new JSONObject(riskResult);
                    PrivateRiskResult parsedRiskResult = new PrivateRiskResult();
                    parsedRiskResult.setErrCode(com.tencent.could.huiyansdk.utils.zQG.a(riskJson, "errCode"));
                    parsedRiskResult.setRiskLevel(com.tencent.could.huiyansdk.utils.zQG.a(riskJson, "riskLevel"));
                    // needVideo is true only when the key is present and true, so a missing key
                    // reads as false.
                    parsedRiskResult.setNeedVideo(riskJson.has("needVideo") && riskJson.getBoolean("needVideo"));
                    parsedRiskResult.setRiskTag(com.tencent.could.huiyansdk.utils.zQG.b(riskJson, "riskTag"));
                    parsedRiskResult.setCheckImageParams(com.tencent.could.huiyansdk.utils.zQG.b(riskJson, "checkImageParams"));
                    privateRiskResult = parsedRiskResult;
                }
                catch (JSONException e)
                {
                    zdg.ZrZ.a.a(2, "JsonChangeHelper", "jsonToPrivateRiskResult error: " + e.getLocalizedMessage());
                }
                if (privateRiskResult != null)
                {
                    liveTypeResult.setNeedVideo(privateRiskResult.isNeedVideo());
                    liveTypeResult.setExtraParams(privateRiskResult.getCheckImageParams());
                }
                // 组装光线数据并进入下一步
                try
                {
                    // Header fields are fixed: errorcode 0, type 2, data "0", errormsg "OK". Only
                    // the three data fields come from the app.
                    JSONObject lightJson = new JSONObject();
                    lightJson.put("errorcode", 0);
                    lightJson.put("type", 2);
                    lightJson.put("data", "0");
                    lightJson.put("errormsg", "OK");
                    lightJson.put("action_data", liveTypeResult.getActionData());
                    lightJson.put("color_data", liveTypeResult.getColorData());
                    // selectData must itself be a JSON object string. For example, "{}" is nested
                    // as an object, while non-object text throws and ends in error 220.
                    lightJson.put("select_data", new JSONObject(liveTypeResult.getSelectData()));
                    String lightData = lightJson.toString();
                    // The Turing video params and the entity's extra info are set before the SDK
                    // is moved to the next step.
                    HuiYanSdk.setTuringVideoParams(liveTypeResult.getExtraParams(), privateLiveDataEntity.getExtraInfo());
                    HuiYanSdk.startNextStepByLight(lightData);
                }
                catch (JSONException e)
                {
                    // A failure while building the light JSON is reported with the same 220 code
                    // as a bad live string.
                    zdg.ZrZ.a.a(2, "HuiYanPrivateApiImp", "create lightData json error!");
                    CompareResult compareResult = new CompareResult();
                    compareResult.setErrorCode(220);
                    compareResult.setErrorMsg("check liveData string error!");
                    HuiYanSdk.stopAuthAction(compareResult);
                }
            }
        }
    }

    /**
     * 关闭当前授权,授权中调用有回调
     */
    public static void closeCurrentHuiYanAuth()
    {
        // Uses the same fixed 219 code and message as the null light-data case in
        // startAuthByLightData.
        zdg.ZrZ.a.a(1, "HuiYanPrivateApiImp", "stop auth action, error code: " + 219 + ", error msg: " + "app stop auth!");
        CompareResult compareResult = new CompareResult();
        compareResult.setErrorCode(219);
        compareResult.setErrorMsg("app stop auth!");
        HuiYanSdk.stopAuthAction(compareResult);
    }

    /**
     * 停止整个流程
     * @param errCode 错误码
     * @param errMsg 错误信息
     */
    public static void stopAuthActionErr(int errCode, String errMsg)
    {
        // The caller's code and message go to stopAuthAction without any check on their values.
        zdg.ZrZ.a.a(1, "HuiYanPrivateApiImp", "stop auth action, error code: " + errCode + ", error msg: " + errMsg);
        CompareResult compareResult = new CompareResult();
        compareResult.setErrorCode(errCode);
        compareResult.setErrorMsg(errMsg);
        HuiYanSdk.stopAuthAction(compareResult);
    }
}
