/*
 * Lazily created singleton that opens the BASFace live-check screen and turns the captured image
 * into a Base64 string. Both start overloads first store the listener and the application context.
 * They then read a JSON config from the app files directory, or use a built-in string when the
 * file is absent or unreadable. The first overload hands the image straight back through onFinish.
 * The second posts it, with event and user fields from MemeryCatch, and reports the server outcome
 * through onSuccessful. Listener and context are instance fields, so each start call replaces
 * those of the previous one.
 */
package com.belvalin.scsiservicepro.common.funs.wiseye;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.icbc.bas.face.acitivity.BASFaceActivity;
import com.icbc.bas.face.base.Result;
import com.icbc.bas.face.defines.ILiveCheckCallback;
import com.icbc.bas.face.main.BASFaceConfig;
import com.icbc.bas.face.utils.BASFaceHelper;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.ui.base.BaseActivity;
import com.belvalin.scsiservicepro.MemeryCatch;
import com.belvalin.scsiservicepro.common.utils.CommonTool;
import com.belvalin.scsiservicepro.listener.OnAeyeAuthListener;
import com.belvalin.scsiservicepro.presenter.common.IcbcCheckRequestImpl;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工行活体检测
 */
public class ICBCEyeManager {

    private static volatile ICBCEyeManager instance;

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to threads
     * that pass the first null check without locking.
     */
    public static ICBCEyeManager getInstance() {
        if (instance == null) {
            synchronized (ICBCEyeManager.class) {
                if (instance == null) {
                    instance = new ICBCEyeManager();
                }
            }
        }
        return instance;
    }

    private OnAeyeAuthListener mListener;

    private Context mAppContext;

    public void start(Activity context, final OnAeyeAuthListener listener) {
        mListener = listener;
        // loadConfigFile reads this field, so it has to be set before the config is loaded.
        mAppContext = context.getApplicationContext();
        String config = loadConfigFile();
        if (config == null) {
            // Used when icbcconfig.txt does not exist or reading it threw.
            config = "{\"motionCount\":3, \"motionWeight\": [8,7,1,2,0,0] , \"motionTimeout\":20,\"tipsEnable\":1,\"alignCountDownEnable\": 1, \"soundEnable\": 1, \"cameraFacing\":1, \"language\": 0}";
        }

        BASFaceHelper.getInstance().startLiveCheckService(context, BASFaceActivity.class, new BASFaceConfig(config), 1, new ILiveCheckCallback() {
            @Override
            public boolean onCaptureSuccess(final Context context, final Result result) {
                Bitmap bitmap = BitmapFactory.decodeFile(result.getImagePath());
                // Reports status 1 through the listener argument rather than mListener, so no
                // server call happens in this overload.
                listener.onFinish(1, CommonTool.bitmapToBase64(bitmap));
                result.success();
                return true;
            }
        });
    }


    /**
     * @param eventId  事件id
     */
    public void start(Activity activity, final BaseActivity bcontext, final String eventId, OnAeyeAuthListener listener, final String frontRear) {
        mListener = listener;
        mAppContext = activity.getApplicationContext();
        String config = loadConfigFile();
        if (config == null) {
            config = "{\"motionCount\":3, \"motionWeight\": [8,7,1,2,0,0] , \"motionTimeout\":20,\"tipsEnable\":1,\"alignCountDownEnable\": 1, \"soundEnable\": 1, \"cameraFacing\":1, \"language\": 0}";
        }

        BASFaceHelper.getInstance().startLiveCheckService(activity, BASFaceActivity.class, new BASFaceConfig(config), 1, new ILiveCheckCallback() {
            @Override
            public boolean onCaptureSuccess(final Context context, final Result result) {
                Bitmap bitmap = BitmapFactory.decodeFile(result.getImagePath());
                // The same bitmap is encoded twice, once for pics and once for alivePics;
                // uploadPicAuth only puts the first into the request.
                uploadPicAuth(bcontext, eventId, CommonTool.bitmapToBase64(bitmap), CommonTool.bitmapToBase64(bitmap), frontRear);
                result.success();
                return true;
            }
        });
    }

    /**
     * Returns the whole file as UTF-8 text. Returns null when the file is missing, or when any
     * exception occurs before the string is built, because result stays null.
     */
    private String loadConfigFile() {

        String result = null;
        try {
            File file = new File(mAppContext.getFilesDir(), "icbcconfig.txt");
            if (!file.exists()) {
                return null;
            }
            // The buffer is sized from the file length at this moment, cast to int.
            int length = (int) file.length();
            byte[] bytes = new byte[length];
            FileInputStream in = new FileInputStream(file);
            in.read(bytes);
            in.close();
            result = new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Puts the picture and optional fields into a TreeMap, shows the loading indicator and starts
     * the "IcbcCheck" request. Both callbacks hide the indicator before reporting.
     */
    private void uploadPicAuth(final BaseActivity context, String eventId, final String pics, String alivePics, String frontRear) {
        context.showLoading();
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("pic", pics);
        // eventId is sent only when non-null and non-empty. frontRear is sent whenever it is
        // non-null, even if it is empty.
        if (!TextUtils.isEmpty(eventId)) {
            map.put("eventId", eventId);
        }

        if (frontRear != null) {
            map.put("frontRear", frontRear);
        }
        // equals is called on the MemeryCatch flags, so they must not be null. When both flags are
        // "1", idcard and name are put twice with the same values, and the map keeps one entry per
        // key.
        if (MemeryCatch.isOthers.equals("1")) {
            map.put("isOthers", MemeryCatch.isOthers);
            map.put("idcard", MemeryCatch.idcard);
            map.put("name", MemeryCatch.userName);
        }
        if (MemeryCatch.isSendUserInfo.equals("1")) {
            map.put("isSendUserInfo", MemeryCatch.isSendUserInfo);
            map.put("idcard", MemeryCatch.idcard);
            map.put("name", MemeryCatch.userName);
        }

        IcbcCheckRequestImpl checkRequest = new IcbcCheckRequestImpl("IcbcCheck", map, new OnResponseListener() {
            @Override
            public void onSuccess(Enum anEnum, Object object) {
                context.dismissLoading();
                // With no listener the response is dropped once the loading indicator is hidden.
                if (mListener == null) {
                    return;
                }
                Log.i("uploadPicAuth", "onSuccess: ");

                try {
                    // The response object must be a String; only JSONException is caught below.
                    String result = (String) object;
                    JSONObject jsonObject = new JSONObject(result);
                    if ("0".equals(jsonObject.getString("code"))) {
                        String url = jsonObject.getString("url");
                        // getString turns a JSON null into the text "null", hence the second
                        // check. So code "0" with url "x" gives (1, "x", "", pics), while a null
                        // or empty url gives (1, "", jsFunction, pics).
                        if (TextUtils.isEmpty(url) || url.equals("null")) {
                            String jsFunction = jsonObject.getString("jsFunction");
                            mListener.onSuccessful(1, "", jsFunction, pics);
                        } else {
                            mListener.onSuccessful(1, url, "", pics);
                        }
                    } else {
                        // Any code other than "0" reports (0, "", msg, pics). A missing key or an
                        // unparseable body ends in the catch as (0, "", "", pics).
                        String message = jsonObject.getString("msg");
                        mListener.onSuccessful(0, "", message, pics);
                    }
                } catch (JSONException e) {
                    mListener.onSuccessful(0, "", "", pics);
                }
            }

            @Override
            public void onFailed(ErrorBody anEnum) {
                context.dismissLoading();
                if (mListener != null) {
                    // The ErrorBody message goes in the third argument, in the slot where a
                    // success carries jsFunction.
                    mListener.onSuccessful(0, "", anEnum.message, pics);
                }
            }
        });
        checkRequest.onStart();
    }
}
