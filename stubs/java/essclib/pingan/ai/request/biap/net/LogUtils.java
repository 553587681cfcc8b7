// Stand-in for the card SDK's logger.
package essclib.pingan.ai.request.biap.net;

import android.util.Log;

public class LogUtils {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
