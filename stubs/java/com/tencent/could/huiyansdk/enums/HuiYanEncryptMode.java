package com.tencent.could.huiyansdk.enums;

// Stands in for the liveness SDK's data encryption modes.
public enum HuiYanEncryptMode {
    AES
}
