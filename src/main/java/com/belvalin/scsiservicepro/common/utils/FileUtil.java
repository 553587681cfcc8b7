/*
 * File helpers for downloads, for opening files in other apps and for handling pictures. Opening a
 * file goes through getFileUri and getMimeType to build a view intent. Pictures that are taken or
 * picked are turned into content addresses or file paths with the MediaStore helpers, decoded at
 * reduced size by getBitmapFormUri, and written back as JPEG by saveBitmap2file.
 */
package com.belvalin.scsiservicepro.common.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.belvalin.scsiservicepro.common.download.Down;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件工具：下载目录、按类型打开文件、拍照/相册图片的路径换算与压缩。
 */
public class FileUtil {

    /**
     * 与 CommonWebActivity 拍照时使用的 FileProvider 同一授权名。
     */
    static final String AUTHORITY = "com.belvalin.scsiservicepro.file_provider";

    /**
     * 压缩后图片的最长边（像素）。
     */
    private static final int MAX_IMAGE_SIDE = 1280;

    /**
     * 文件扩展名（含点，小写）对应的列表图标；未知类型给通用图标，因此 get 不会返回 null。
     */
    public static final Map<String, Integer> NIME_ICONMap = new HashMap<String, Integer>() {
        {
            // Keys are lower-case extensions with the leading dot, so lookups need ".pdf", not
            // "PDF".
            for (String ext : new String[]{".doc", ".docx", ".xls", ".xlsx", ".ppt", ".pptx", ".pdf", ".txt"}) {
                put(ext, android.R.drawable.ic_menu_agenda);
            }
            for (String ext : new String[]{".jpg", ".jpeg", ".png", ".gif", ".bmp"}) {
                put(ext, android.R.drawable.ic_menu_gallery);
            }
            for (String ext : new String[]{".mp3", ".wav", ".mp4", ".3gp", ".avi"}) {
                put(ext, android.R.drawable.ic_media_play);
            }
            put(".apk", android.R.drawable.sym_def_app_icon);
        }

        // Only get falls back to the generic icon; containsKey and getOrDefault still see just the
        // entries added above.
        @Override
        public Integer get(Object key) {
            Integer icon = super.get(key);
            return icon != null ? icon : android.R.drawable.ic_menu_save;
        }
    };

    /**
     * 下载目录；没有外部存储时返回空串。
     */
    public static String getDownLoadFilePath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Down.path;
        }
        return "";
    }

    /**
     * 交给浏览器下载。
     */
    public static void downloadByBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        context.startActivity(intent);
    }

    /**
     * 按扩展名的 MIME 类型用其他应用打开文件（安装包即进入安装）。
     */
    public static void openFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getFileUri(context, file), getMimeType(file.getName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser intent is the one actually started, so it needs NEW_TASK as well.
        context.startActivity(Intent.createChooser(intent, "选择打开方式").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * 7.0 起经 FileProvider 给出 content:// 地址，之前用 file:// 地址。
     */
    static Uri getFileUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            // The authority has to match the FileProvider declared for the app, or getUriForFile
            // throws.
            return FileProvider.getUriForFile(context, AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }

    static String getMimeType(String name) {
        // Takes the text after the last dot, lower-cased: "Report.PDF" gives "pdf". A name without
        // a dot is used whole, since lastIndexOf gives -1.
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return type != null ? type : "*/*";
    }

    /**
     * 图片文件在媒体库中的 content:// 地址，尚未入库的先插入。
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        // Looks the file up by its absolute path in the DATA column and, if found, appends its _ID
        // to the images address.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getString(0));
                }
            } finally {
                cursor.close();
            }
        }
        // A file that is neither indexed nor on disk gives null; an existing file is inserted and
        // the new row's address is returned.
        if (!imageFile.exists()) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, filePath);
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * 图片地址（file://、媒体库或文档选择器返回的 content://）对应的文件路径。
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String selection = null;
        String[] args = null;
        // Picker results carry a document id instead of a queryable row, so the query is
        // redirected to the images table by numeric id.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // 文档 id 形如 "image:123"
            String docId = DocumentsContract.getDocumentId(uri);
            selection = MediaStore.Images.Media._ID + "=?";
            // "image:123" becomes "123"; an id without a colon is used as is.
            args = new String[]{docId.substring(docId.indexOf(':') + 1)};
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                selection, args, null);
        if (cursor == null) {
            return null;
        }
        try {
            // No matching row gives null, and the cursor is closed on every path.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * 读出图片并按 2 的幂缩小，使最长边不超过 {@link #MAX_IMAGE_SIDE}。
     */
    public static Bitmap getBitmapFormUri(Context context, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the width and height without allocating pixels. That pass
        // consumes the stream, so a second one is opened for the real decode.
        options.inJustDecodeBounds = true;
        InputStream input = context.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(input, null, options);
        input.close();
        int side = Math.max(options.outWidth, options.outHeight);
        // A size of zero or less means the data could not be read as an image.
        if (side <= 0) {
            return null;
        }
        int sample = 1;
        // Doubling keeps the sample a power of two. A 4000×3000 photo gives 4000, then 2000, then
        // 1000, so the sample is 4 and the result is about 1000×750.
        while (side / sample > MAX_IMAGE_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        input = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, options);
        input.close();
        return bitmap;
    }

    /**
     * 以 JPEG（质量 80）写入文件；失败返回 null。
     */
    public static File saveBitmap2file(Bitmap bitmap, String path) {
        // Any existing file at the path is overwritten; a missing folder or a write error is
        // caught and gives null.
        File file = new File(path);
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
