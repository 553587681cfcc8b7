/*
 * Push SDK service subclass that holds an alias-set code of 1007 and static user set, reset, stop
 * and resume methods whose bodies are empty.
 */
package com.belvalin.scsiservicepro.service;

import com.engagelab.privates.common.component.MTCommonService;

public class UserService extends MTCommonService {
    public static final int ALIAS_SET = 1007;

    public static void setUser(String code) {
    }

    public static void resetUser() {
    }

    public static void stop() {
    }

    public static void resume() {
    }

}
