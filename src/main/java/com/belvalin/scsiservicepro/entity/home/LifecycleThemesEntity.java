/*
 * Read-only theme entry of an icon and a name, getters only.
 */
package com.belvalin.scsiservicepro.entity.home;

import lombok.Getter;

/**
 * 生命周期主题
 */
@Getter
public class LifecycleThemesEntity {

    private String icon;
    private String name;
}
