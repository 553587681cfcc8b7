package cn.cloudwalk.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// Stands in for the face engine's file helpers.
public class IOUtils {

    public static boolean isFileExist(String path) {
        return new File(path).exists();
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    /**
     * Copies an asset to dest; a missing asset leaves dest absent.
     */
    public static void copyAssetsToDest(Context context, String assetName, String dest) {
        try (InputStream in = context.getAssets().open(assetName); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.e("IOUtils", "copy " + assetName + " failed: " + e.getMessage());
        }
    }
}
