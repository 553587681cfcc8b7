/*
 * Opens a URL in whatever installed app or browser handles it, by sending the system an
 * ACTION_VIEW intent. Callers reach it through one lazily created shared instance.
 */
package com.belvalin.scsiservicepro.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AlipayVerifyUtil {

    private Context mContext;
    private static volatile AlipayVerifyUtil instance = null;

    private static Object syncObject = new Object();

    public static AlipayVerifyUtil getInstance() {
        if (instance == null) {
            synchronized (syncObject) {
                // This second null check, made inside the lock, keeps two racing threads from each
                // creating an instance; volatile makes the finished object visible to every
                // thread.
                if (instance == null) {
                    instance = new AlipayVerifyUtil();
                }
            }
        }
        return instance;
    }

    public void startVerify(Context mContext, String urlString) {
        // Uri.parse does not validate the string. If no activity handles the result, startActivity
        // throws ActivityNotFoundException.
        Uri uri = Uri.parse(urlString);
        mContext.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }


}
