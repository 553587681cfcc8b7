/*
 * Wraps a file path in an ACTION_SEND intent whose MIME type and content URI come from FileUtil,
 * gives the receiving app read access to that URI, and opens the system chooser.
 */
package com.belvalin.scsiservicepro.common.utils;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

/**
 * 经系统分享面板发送本地文件。
 */
public class ShareFun {

    public static void shareFile(Activity activity, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(FileUtil.getMimeType(file.getName()));
        intent.putExtra(Intent.EXTRA_STREAM, FileUtil.getFileUri(activity, file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
