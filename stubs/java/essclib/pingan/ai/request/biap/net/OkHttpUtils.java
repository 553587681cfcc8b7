// Stand-in for the card SDK's HTTP client holder, built on OkHttp.
package essclib.pingan.ai.request.biap.net;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static OkHttpClient client;

    /**
     * Builds the client of the SDK's requests, once.
     */
    public static void init() {
        if (client == null) {
            client = new OkHttpClient();
        }
    }
}
