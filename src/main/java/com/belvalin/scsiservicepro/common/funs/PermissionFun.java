/*
 * Records in shared preferences which permissions have been requested. It uses that flag together
 * with the system rationale check to spot permissions refused with "don't ask again", and then
 * offers a dialog that opens the app's settings page. shouldShowRequestPermissionRationale is
 * false both before the first request and after a permanent refusal, so callers must call
 * savePermissionFlag when requesting for the two cases to be told apart.
 */
package com.belvalin.scsiservicepro.common.funs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import com.belvalin.baseframework.base.utils.SharedPreferenceUtil;
import com.belvalin.scsiservicepro.controller.DialogUtils;

/**
 * 权限处理
 */

public class PermissionFun {

    //权限已申请过且不再显示申请说明时,弹窗引导去设置
    public static boolean shouldShowDialog(final Activity context, String content, String[] permissions) {
        boolean shouldShow = false;
        for (String permission : permissions) {
            // Only a permission with no rationale and a non-empty saved flag triggers the dialog.
            // The break means at most one dialog is shown per call, and true is returned only when
            // it was shown.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(context, permission) && !"".equals(getPermissionFlag(context, permission))) {
                shouldShow = true;
                showDialog(context, content);
                break;
            }
        }
        return shouldShow;
    }

    private static void showDialog(final Activity context, String content) {
        //弹窗,请前往设置打开对应权限
        DialogUtils.showDefaultDialog(context, "权限提醒", content, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Confirming dismisses the dialog and opens this app's settings so the user can
                // grant the permission by hand.
                startAppSettings(context);
            }
        });
    }

    /**
     * 启动到app详细信息界面
     */
    private static void startAppSettings(Context context) {
        // The "package:" URI opens the details page of this application rather than the general
        // settings list.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }

    /**
     * 记录已申请过该权限
     *
     * @param context
     * @param permissions 权限名
     */
    public static void savePermissionFlag(final Context context, final String permissions) {
        // The permission name is the preference key and "1" the value; any non-empty value counts
        // as "requested".
        SharedPreferenceUtil.saveValue(context, permissions, "1");
    }

    /**
     * 获取权限申请标记,为空时表示没有申请过此权限
     *
     * @param context
     * @param permissions 权限名
     * @return
     */
    public static String getPermissionFlag(final Context context, final String permissions) {
        // shouldShowDialog compares this value with the empty string to detect a permission that
        // was never requested.
        return SharedPreferenceUtil.getValue(context, permissions);
    }

}
