// Stand-in for the AEye live-face camera: a check captures a small blank frame and hands it on as Base64 JPEG.
package com.aeye.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;

/**
 * Whether the face matches is left to the backend that the app sends the frames to.
 */
public class AEFacePack {

    private static final AEFacePack instance = new AEFacePack();

    private AEFaceInterface listener;
    private Bundle parameters = new Bundle();

    public static AEFacePack getInstance() {
        return instance;
    }

    /**
     * Loads the camera's models; the stand-in has none.
     */
    public void AEYE_Init(Context context) {
    }

    public void AEYE_SetParameter(Bundle parameters) {
        this.parameters = parameters;
    }

    public void AEYE_SetListener(AEFaceInterface listener) {
        this.listener = listener;
    }

    /**
     * Runs a check: one face frame, and one frame per live motion asked for by "AliveMotionNum".
     */
    public void AEYE_BeginRecog(Context context) {
        listener.onStart(0, "开始检测");
        Bitmap frame = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.WHITE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
        String image = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        JSONArray alive = new JSONArray();
        for (int i = 0; i < parameters.getInt("AliveMotionNum", 1); i++) {
            alive.put(image);
        }
        try {
            listener.onFinish(0, new JSONObject().put("images", new JSONArray().put(image)).put("alive", alive).toString());
        } catch (JSONException e) {
            listener.onFinish(1, null);
        }
    }

    public void AEYE_Destory(Context context) {
        listener = null;
    }
}
