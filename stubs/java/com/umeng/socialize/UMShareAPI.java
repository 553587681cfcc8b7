// Stand-in for Umeng's share service entry: no share client app is installed, so none ever answers.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }

    /**
     * Takes the answer of a share client app; with none installed there is none to take.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
