// Stand-in for the card SDK's video upload of web pages: recording needs the camera, so each capture comes back cancelled.
package hc.mhis.paic.com.essclibrary.utils;

import android.app.Activity;
import android.net.Uri;
import android.webkit.ValueCallback;

public class UploadFileUtils {

    /**
     * Answers the page's file request with no file, as a cancelled recording does. Only one of
     * the callbacks belongs to the request; the newer form wins.
     */
    public static void upLoadVideo(Activity activity, Activity host, ValueCallback<Uri> uploadMsg,
                                   ValueCallback<Uri[]> filePathCallback) {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        } else if (uploadMsg != null) {
            uploadMsg.onReceiveValue(null);
        }
    }
}
