package com.tencent.could.huiyansdk.enums;

// Stands in for the liveness SDK's prompts to the user during a check.
public enum HuiYanAuthTipsEvent {
    ACT_OPEN_MOUTH, ACT_BLINK, ACT_SHAKE_HEAD, ACT_NOD_HEAD, POSE_KEEP, ACT_SCREEN_SHAKING, NO_FACE,
    NO_LEFT_FACE, NO_RIGHT_FACE, NO_MOUTH, NO_CHIN, NO_NOSE, NO_LEFT_EYE, NO_RIGHT_EYE, POSE_CLOSER,
    POSE_FARTHER, POSE_INCORRECT, TOO_MANY_FACE, INCOMPLETE_FACE, LIGHT_TOO_LOW, LIGHT_TOO_STRONG
}
