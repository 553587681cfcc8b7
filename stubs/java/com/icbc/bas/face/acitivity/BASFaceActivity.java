// Stand-in for the ICBC live-face camera screen: a check captures a small blank frame and hands it to the callback.
package com.icbc.bas.face.acitivity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.icbc.bas.face.base.Result;
import com.icbc.bas.face.defines.ILiveCheckCallback;
import com.icbc.bas.face.utils.BASFaceHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Whether the face matches is left to the backend that the app sends the capture to.
 */
public class BASFaceActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ILiveCheckCallback callback = BASFaceHelper.getInstance().getCallback();
        File file = new File(getCacheDir(), "bas_face.jpg");
        Bitmap frame = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
            callback = null;
        }
        if (callback == null) {
            finish();
            return;
        }
        callback.onCaptureSuccess(this, new Result(this, file.getPath()));
    }
}
