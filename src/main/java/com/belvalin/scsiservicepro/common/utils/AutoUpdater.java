/*
 * Asks the user to install a newer version and, on consent, downloads the package and opens it.
 * CheckUpdate shows the prompt, and its update action calls download. download needs a download
 * directory, shows a loading dialog while FileDownManager fetches the file, and passes the file to
 * FileUtil.openFile. The dialog is kept in a field so the click handlers can dismiss it.
 */
package com.belvalin.scsiservicepro.common.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.belvalin.baseframework.ui.view.scene.dialog.MyDialog;
import com.belvalin.scsiservicepro.MyApplication;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.common.download.FileCallback;
import com.belvalin.scsiservicepro.common.download.FileDownManager;
import com.belvalin.scsiservicepro.common.download.Progress;

import java.io.File;

/**
 * 应用内更新：调用方比对出服务器版本更新后，询问用户，下载安装包到下载目录并打开安装。
 */
public class AutoUpdater {

    private final Activity mActivity;
    private MyDialog dialog;

    public AutoUpdater(Activity activity) {
        mActivity = activity;
    }

    /**
     * @param downloadUrl 安装包地址
     * @param isMust      "1" 为强制更新：对话框不能关闭，另一按钮为退出应用
     */
    public void CheckUpdate(final String downloadUrl, String isMust) {
        // Any value other than "1", including null, makes the update optional.
        final boolean must = "1".equals(isMust);
        // The dialog is three quarters of the stored full-screen width wide.
        dialog = MyDialog.createDialog(mActivity, MyApplication.fullScreenWidth * 3 / 4,
                mActivity.getString(R.string.update_title), "发现新版本，是否立即更新？",
                mActivity.getString(must ? R.string.quit_app : R.string.update_cancel),
                mActivity.getString(R.string.update_now), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // For a forced update, declining ends the whole process rather than just
                        // closing the prompt.
                        if (must) {
                            System.exit(0);
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        download(downloadUrl);
                    }
                });
        // A forced update also blocks back presses and outside taps, so the user has to choose one
        // of the two buttons.
        dialog.setCancelable(!must);
        dialog.setCanceledOnTouchOutside(!must);
        dialog.show();
    }

    private void download(String url) {
        String path = FileUtil.getDownLoadFilePath();
        // An empty path means external storage is not mounted; the user is told and nothing is
        // fetched.
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(mActivity, "手机没有存储设备，无法下载！", Toast.LENGTH_SHORT).show();
            return;
        }
        final MyDialog loading = MyDialog.createLoadingDialog(mActivity);
        loading.showLoading();
        FileDownManager.url(url).savePath(path).callback(new FileCallback() {
            @Override
            public void success(File file) {
                // The loading dialog is closed on both success and error. On success the file goes
                // to the system chooser for installing.
                loading.dismissLoading();
                FileUtil.openFile(mActivity, file);
            }

            @Override
            public void downloadProgress(Progress progress) {
            }

            @Override
            public void error() {
                loading.dismissLoading();
                Toast.makeText(mActivity, "更新下载失败！", Toast.LENGTH_SHORT).show();
            }
        }).start();
    }
}
