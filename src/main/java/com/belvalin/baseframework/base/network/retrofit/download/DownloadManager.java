/*
 * Keeps the Context and FileCallback passed to its constructor in package-visible fields, and load
 * accepts a url string.
 */
package com.belvalin.baseframework.base.network.retrofit.download;

import android.content.Context;

/**
 * Description : 文件下载管理
 */

public class DownloadManager {
    Context context;
    FileCallback callback;

    public DownloadManager(Context context, FileCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void load(String url) {

    }


}
