/*
 * Read-only theme event item with the same seven String fields as SceneServiceThemeEventsEntity,
 * getters only.
 */
package com.belvalin.scsiservicepro.entity.home;

import lombok.Getter;

/**
 * 生命周期主题下的事项
 */
@Getter
public class LifecycleThemeEventsEntity {

    private String eventCode;
    private String eventIcon;
    private String eventId;
    private String eventName;
    private String eventUrl;
    private String type;
    private String userLevel;
}
