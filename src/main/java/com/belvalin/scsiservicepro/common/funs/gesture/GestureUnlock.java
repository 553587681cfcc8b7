/*
 * Singleton entry point for the gesture lock. Each entry method stores the caller's listener on
 * the shared instance and launches GestureUnlockActivity with a mode extra. The activity later
 * reads those listener fields back from the same instance to report results. Only one listener of
 * each kind is held, so a newer call replaces the one before it.
 */
package com.belvalin.scsiservicepro.common.funs.gesture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 手势密码的入口：验证、设置、修改和清除。手势以 GestureUtils 保存（按用户加密存储），
 * 绘制在 GestureUnlockActivity 中完成。
 */
public class GestureUnlock {
    private static final GestureUnlock instance = new GestureUnlock();

    GestureCheckResultListener checkResultListener;
    GestureStateChangeListener stateChangeListener;

    public static GestureUnlock getInstance() {
        return instance;
    }

    /**
     * 验证手势：通过时页面以 RESULT_OK 返回 requestCode，放弃时以 RESULT_CANCELED 返回
     */
    public void checkGestureUnlock(Activity activity, int requestCode, GestureCheckResultListener listener) {
        checkResultListener = listener;
        activity.startActivityForResult(intent(activity, GestureUnlockActivity.MODE_CHECK), requestCode);
    }

    /**
     * 设置新手势，两次绘制一致并保存后回调 "1"
     */
    public void createGestureUnlock(Context context, GestureStateChangeListener listener) {
        stateChangeListener = listener;
        context.startActivity(intent(context, GestureUnlockActivity.MODE_CREATE));
    }

    /**
     * 先验证原手势，再设置新手势
     */
    public void modifyGestureUnlock(Context context) {
        // Cleared so a listener left over from an earlier create call is not fired when the modify
        // flow saves its new gesture.
        stateChangeListener = null;
        context.startActivity(intent(context, GestureUnlockActivity.MODE_MODIFY));
    }

    public void clearGestureCode(Context context) {
        GestureUtils.setGesturePass(context, "");
    }

    private static Intent intent(Context context, int mode) {
        Intent intent = new Intent(context, GestureUnlockActivity.class);
        intent.putExtra(GestureUnlockActivity.EXTRA_MODE, mode);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
