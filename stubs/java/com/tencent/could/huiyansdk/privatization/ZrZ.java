package com.tencent.could.huiyansdk.privatization;

// Stands in for the private flow's (obfuscated) listener to a check; the stand-in engine never calls it.
public class ZrZ {

    public ZrZ(zQG helper) {
    }
}
