package com.tencent.could.aicamare.enums;

// Stands in for the liveness SDK camera module's zoom levels.
public enum CameraZoom {
    ZOOM_1X
}
