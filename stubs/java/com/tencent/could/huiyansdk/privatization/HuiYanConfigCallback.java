package com.tencent.could.huiyansdk.privatization;

// Stands in for the private flow's listener to the config stage.
public interface HuiYanConfigCallback {
}
