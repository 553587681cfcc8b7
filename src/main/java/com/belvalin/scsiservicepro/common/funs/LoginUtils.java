/*
 * Opens the entrance screen from whatever activity AppManager currently tracks, so callers need no
 * Context of their own.
 */
package com.belvalin.scsiservicepro.common.funs;

import android.content.Context;
import android.content.Intent;

import com.belvalin.baseframework.base.utils.AppManager;
import com.belvalin.scsiservicepro.controller.entrance.EntranceActivity;

public class LoginUtils {
    public static void toLoginScreen() {
        Context activity = AppManager.getInstance().getCurrActivity();
        Intent intent = new Intent(activity, EntranceActivity.class);
        activity.startActivity(intent);
    }
}
