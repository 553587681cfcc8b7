package com.tencent.could.huiyansdk.enums;

// Stands in for the liveness SDK's data package sizes.
public enum PackageTest {
    BIG, MEDIUM, SMALL, ONLY_TEST
}
