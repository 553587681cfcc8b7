package com.tencent.could.huiyansdk.enums;

// Stands in for the liveness SDK's recorded video sizes.
public enum VideoSize {
    SIZE_480P, SIZE_720P
}
