/*
 * Read-only theme entry of an icon and a name, getters only.
 */
package com.belvalin.scsiservicepro.entity.home;

import lombok.Getter;

/**
 * 场景服务主题
 */
@Getter
public class SceneServiceEntity {

    private String icon;
    private String name;
}
