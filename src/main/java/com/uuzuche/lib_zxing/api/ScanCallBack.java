/*
 * Callback that receives the decoded scan text with a context.
 */
package com.uuzuche.lib_zxing.api;

import android.content.Context;

/**
 * 扫描二维码和解析结果返回接口
 */
public interface ScanCallBack {

    void onResult(Context context, String result);
}
