/*
 * Static wrapper over the push SDK. Every call passes the application instance from
 * MyApplication.getInstance().
 */
package com.belvalin.scsiservicepro.service;

import com.belvalin.scsiservicepro.MyApplication;
import com.engagelab.privates.push.api.MTPushPrivatesApi;

/**
 * 消息推送：按用户 id 设置推送别名，关闭或恢复本机的推送
 */
public class JPushManager {

    /**
     * 把推送别名设为用户 id，推送按用户送达
     */
    public static void setUser(String userId) {
        // UserService.ALIAS_SET is handed to the SDK together with the alias.
        MTPushPrivatesApi.setAlias(MyApplication.getInstance(), UserService.ALIAS_SET, userId);
    }

    /**
     * Turns push off for this device; resume turns it back on.
     */
    public static void stop() {
        MTPushPrivatesApi.turnOffPush(MyApplication.getInstance());
    }

    public static void resume() {
        MTPushPrivatesApi.turnOnPush(MyApplication.getInstance());
    }
}
