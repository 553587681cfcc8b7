package com.tencent.could.huiyansdk.enums;

// Stands in for the liveness SDK's check-stage events.
public enum HuiYanAuthEvent {
    START_AUTH, REFLECT_CHECK, SILENCE_CHECK, OPEN_MOUTH_CHECK, BLINK_CHECK, SHAKE_HEAD_CHECK, NOD_HEAD_CHECK, NONE
}
