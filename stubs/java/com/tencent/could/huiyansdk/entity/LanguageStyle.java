package com.tencent.could.huiyansdk.entity;

// Stands in for the liveness SDK's page languages.
public enum LanguageStyle {
    AUTO, SIMPLIFIED_CHINESE, TRADITIONAL_CHINESE, ENGLISH, CUSTOMIZE_LANGUAGE
}
