/*
 * Reports a download's progress as a float, the finished File, or an error.
 */
package com.belvalin.baseframework.base.network.retrofit.download;

import java.io.File;

/**
 * Description  ：文件下载进度监听/回调函数
 */

public interface FileCallback {

    void progress(float current);

    void finish(File file);

    void error();
}
