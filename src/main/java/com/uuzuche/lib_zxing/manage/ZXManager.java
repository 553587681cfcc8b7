/*
 * Shared single instance that starts the scan screen, builds square QR bitmaps and closes the
 * current screen; enterScanView stores the given callback in a public field before launching
 * CaptureActivity.
 */
package com.uuzuche.lib_zxing.manage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.uuzuche.lib_zxing.api.ScanCallBack;
import com.uuzuche.lib_zxing.utils.ActivityManager;

public class ZXManager {

    public ScanCallBack callBack;
    /**
     * Volatile so the double-checked creation publishes a fully built object to other threads.
     */
    public static volatile ZXManager instance = null;

    public static ZXManager getInstance() {
        // Checked outside and inside the lock so racing first calls build one object.
        if (instance == null) {
            synchronized (ZXManager.class) {
                if (instance == null) {
                    instance = new ZXManager();
                }
            }
        }
        return instance;
    }

    /**
     * 启动扫描页面
     *
     * @param context 上下文
     * @param title   页面标题
     */
    public void enterScanView(Context context, String title, ScanCallBack callBack) {
        this.callBack = callBack;
        Intent intent = new Intent(context, CaptureActivity.class);
        intent.putExtra("title", title);
        // Lets a non-Activity context start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 生成二维码
     *
     * @param context 上下文
     * @param rawId   logo图片，-1 表示不带 logo
     * @param size    二维码大小
     * @param text    二维码字符串
     * @return 二维码图片
     */
    public Bitmap CreateQRCode(Context context, int rawId, int size, String text) {
        // -1 passes a null logo; any other value is decoded as a resource and used as logo.
        return rawId == -1 ? CodeUtils.createImage(text, size, size, null) : CodeUtils.createImage(text, size, size, BitmapFactory.decodeResource(context.getResources(),
                rawId));
    }

    /**
     * 关闭扫描区域
     */
    public void closeSDK() {
        ActivityManager.getInstance().finishCurrActivity();
    }

}
