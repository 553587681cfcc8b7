// Stand-in for the ICBC live-face check's capture result.
package com.icbc.bas.face.base;

import android.app.Activity;

public class Result {

    private final Activity activity;
    private final String imagePath;

    public Result(Activity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    /**
     * The captured face, a JPEG file.
     */
    public String getImagePath() {
        return imagePath;
    }

    /**
     * Ends the check: the camera screen closes.
     */
    public void success() {
        activity.finish();
    }
}
