package com.tencent.could.huiyansdk.entity;

import com.tencent.could.huiyansdk.enums.VideoSize;

// Stands in for the liveness SDK's check-page settings.
public class AuthUiConfig {

    public boolean isHideAvatarGuideFrame;

    /** Layout of the check page; -1 for the SDK's own. */
    private int authLayoutResId = -1;
    private int feedBackTxtColor;
    private int feedBackErrorColor;
    private int authCircleErrorColor;
    private int authCircleCorrectColor;
    private int authLayoutBgColor;
    private VideoSize videoSize;
    private boolean showCountdown;
    private boolean showErrorDialog;

    public int getAuthLayoutResId() {
        return authLayoutResId;
    }

    public void setAuthLayoutResId(int authLayoutResId) {
        this.authLayoutResId = authLayoutResId;
    }

    public void setFeedBackTxtColor(int feedBackTxtColor) {
        this.feedBackTxtColor = feedBackTxtColor;
    }

    public void setFeedBackErrorColor(int feedBackErrorColor) {
        this.feedBackErrorColor = feedBackErrorColor;
    }

    public void setAuthCircleErrorColor(int authCircleErrorColor) {
        this.authCircleErrorColor = authCircleErrorColor;
    }

    public void setAuthCircleCorrectColor(int authCircleCorrectColor) {
        this.authCircleCorrectColor = authCircleCorrectColor;
    }

    public void setAuthLayoutBgColor(int authLayoutBgColor) {
        this.authLayoutBgColor = authLayoutBgColor;
    }

    public void setVideoSize(VideoSize videoSize) {
        this.videoSize = videoSize;
    }

    public void setShowCountdown(boolean showCountdown) {
        this.showCountdown = showCountdown;
    }

    public void setShowErrorDialog(boolean showErrorDialog) {
        this.showErrorDialog = showErrorDialog;
    }
}
