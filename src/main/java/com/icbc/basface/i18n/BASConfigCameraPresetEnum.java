/*
 * Converts an integer camera preset into a resolution model name and the matching Huiyan SDK
 * VideoSize. Callers pass the configured int to getUIType and then read getVideoSize to pass it on
 * to the SDK.
 */
package com.icbc.basface.i18n;

import com.icbc.basface.logger.Logger;
import com.tencent.could.huiyansdk.enums.VideoSize;

/**
 * 0 480P
 * 1 720P
 */
public enum  BASConfigCameraPresetEnum {
    ICBCBAS_PRESET_MODEL_640x480P( 0,"480P",VideoSize.SIZE_480P),
    ICBCBAS_PRESET_MODEL_1280x720P(1,"720P",VideoSize.SIZE_720P),
    ;

    private int type;
    private String model;
    private VideoSize videoSize;

    BASConfigCameraPresetEnum(int type,String model, VideoSize videoSize){
        this.type = type;
        this.model = model;
        this.videoSize = videoSize;
    }

    /**
     * 0 gives the 480P constant and 1 gives 720P. Anything else, such as 2 or -1, is logged and
     * falls back to 480P (VideoSize.SIZE_480P).
     */
    public static BASConfigCameraPresetEnum getUIType(int preset){
        switch (preset){
            case 0:
                return ICBCBAS_PRESET_MODEL_640x480P;
            case 1:
                return ICBCBAS_PRESET_MODEL_1280x720P;
            default:
                Logger.LOGE( "当前传入BASConfig.CameraPreset参数="+preset +", 设置错误，已默认修改为 ICBCBAS_PRESET_MODEL_640x480P");
                return ICBCBAS_PRESET_MODEL_640x480P;
        }

    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * The value returned here is whatever the constant currently holds, which may differ from the
     * declared one if setVideoSize was called.
     */
    public VideoSize getVideoSize() {
        return videoSize;
    }

    /**
     * Setters mutate the shared enum constant, so a change made here is seen by every caller of
     * getUIType afterwards.
     */
    public void setVideoSize(VideoSize videoSize) {
        this.videoSize = videoSize;
    }
}
