package com.tencent.could.huiyansdk.enums;

// Stands in for the liveness SDK's face-occlusion strictness.
public enum FaceOcclusionLevel {
    STRICT
}
