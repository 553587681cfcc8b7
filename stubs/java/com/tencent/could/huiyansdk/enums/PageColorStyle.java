package com.tencent.could.huiyansdk.enums;

// Stands in for the liveness SDK's page colour themes.
public enum PageColorStyle {
    Light, Dark
}
