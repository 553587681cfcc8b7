/*
 * Offers two ways to share from the app. shareWithImage writes a JPEG snapshot of a view to
 * external storage and sends it with text through the system chooser. UMShare opens the Umeng
 * share panel for a web link, limited to QQ and WeChat targets. UMShare stores its activity in a
 * static field, and the shared listener later reads that field to show its toasts. So results
 * always toast on the activity of the latest UMShare call.
 */
package com.belvalin.scsiservicepro.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Toast;

import com.tencent.tauth.Tencent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.belvalin.scsiservicepro.MyApplication;
import com.belvalin.scsiservicepro.R;

import java.io.File;
import java.io.FileOutputStream;

public class ShareUtil {

    /**
     * Written by each UMShare call and read only by umShareListener. It keeps referring to that
     * activity until the next call replaces it.
     */
    private static Activity mActivity;

    public static void shareWithImage(Context context, View view, String shareTitle) {
        // The file name is fixed, so each share overwrites the previous screenshot. The folder is
        // one that the app's FileProvider serves.
        String path = Environment.getExternalStorageDirectory().getPath() + "/wonders/images/scrs_share.jpg";
        // mkdirs returns false when the folders already exist, so its result is not checked.
        new File(path).getParentFile().mkdirs();
        view.setDrawingCacheEnabled(true);
        // Enabling the drawing cache lets getDrawingCache render the view into a bitmap. It can be
        // null for a view that is not laid out yet, and compress then throws into the catch block.
        Bitmap bitmap = view.getDrawingCache();
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(path);
            try {
                // Quality 70 of 100 trades detail for file size. recycle frees the pixels once
                // they are written.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fileOutputStream);
                bitmap.recycle();
            } finally {
                // Closing in finally releases the file even when compress throws.
                fileOutputStream.close();
            }
            System.out.println("截屏成功");
            // The cache is turned off and destroyed only on this success path; an exception skips
            // these two steps.
            view.setDrawingCacheEnabled(false);
            view.destroyDrawingCache();
            // The authority must match a FileProvider declared for the app, or getUriForFile
            // throws IllegalArgumentException, which the catch below swallows.
            Uri uri = FileProvider.getUriForFile(context, "com.belvalin.scsiservicepro.file_provider", new File(path));
            Intent intentShare = new Intent();
            intentShare.setAction(Intent.ACTION_SEND);
            intentShare.putExtra(Intent.EXTRA_TEXT, shareTitle);
            intentShare.putExtra(Intent.EXTRA_TITLE, "四川人社");
            String label = "我是缩略图";
            // The content URI goes into both ClipData and EXTRA_STREAM. The read-grant flag then
            // lets the receiving app open the file.
            ClipData clipData = ClipData.newUri(MyApplication.getInstance().getContentResolver(), label, uri);
            intentShare.setClipData(clipData);
            intentShare.putExtra(Intent.EXTRA_STREAM, uri);
            intentShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intentShare.setType("*/*");
            context.startActivity(Intent.createChooser(intentShare, "分享到"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void UMShare(Activity activity, String url, String title) {
        mActivity = activity;
        Tencent.setIsPermissionGranted(true);
        UMImage umImage = new UMImage(activity, R.drawable.ic_launcher);
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(title);
        umWeb.setThumb(umImage);
        umWeb.setDescription("四川人社分享");
        // The panel shows only the four listed targets, and each outcome is reported to
        // umShareListener.
        new ShareAction(activity).withMedia(umWeb)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                .setCallback(umShareListener).open();
    }

    private static UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Only QQ outcomes show a toast; the three WeChat targets finish without one.
            if (platform == SHARE_MEDIA.QQ) {
                Toast.makeText(mActivity, "分享成功", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (platform == SHARE_MEDIA.QQ) {
                // If the throwable has no message, string concatenation appends the text null.
                Toast.makeText(mActivity, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (platform == SHARE_MEDIA.QQ) {
                Toast.makeText(mActivity, "分享取消", Toast.LENGTH_LONG).show();
            }
        }
    };
}
