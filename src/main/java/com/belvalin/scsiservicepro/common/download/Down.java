/*
 * Path of the Download folder on external storage, ending in a slash.
 */
package com.belvalin.scsiservicepro.common.download;

import android.os.Environment;

public class Down {
    public static String path = Environment.getExternalStorageDirectory().getPath() + "/Download/";
}
