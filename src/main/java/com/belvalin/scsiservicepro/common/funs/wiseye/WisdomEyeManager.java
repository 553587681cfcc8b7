/*
 * Lazily created singleton that runs the AEFacePack face recognition flow and uploads the first
 * face image and the first liveness image for authentication. init starts the SDK and applies the
 * parameter Bundle; the camera id is read from MemeryCatch.isOthers at that point, so a later
 * change of the flag takes effect only on the next init. Each start overload installs a new SDK
 * listener, stores its own result listener in a field and begins recognition. The SDK's onFinish
 * JSON is parsed and passed to the matching uploadPicAuth. One path reports (status, url) through
 * OnAeyeAuthListener; the other also sends frontRear and reports (status, url, text) through
 * OnAeyeAuthAddListener. destroy releases the SDK.
 */
package com.belvalin.scsiservicepro.common.funs.wiseye;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.aeye.face.AEFaceInterface;
import com.aeye.face.AEFacePack;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.ui.base.BaseActivity;
import com.belvalin.scsiservicepro.MemeryCatch;
import com.belvalin.scsiservicepro.listener.OnAeyeAuthAddListener;
import com.belvalin.scsiservicepro.listener.OnAeyeAuthListener;
import com.belvalin.scsiservicepro.presenter.common.AeyeAuthRequestImpl;

import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活体人脸认证
 */
public class WisdomEyeManager {

    private static volatile WisdomEyeManager instance;

    /**
     * Double-checked locking on the class; the volatile field keeps the published instance fully
     * constructed for readers that skip the lock.
     */
    public static WisdomEyeManager getInstance() {
        if (instance == null) {
            synchronized (WisdomEyeManager.class) {
                if (instance == null) {
                    instance = new WisdomEyeManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        AEFacePack.getInstance().AEYE_Init(context);

        // The Bundle is built at each init call, so any MemeryCatch value it depends on is sampled
        // here.
        AEFacePack.getInstance().AEYE_SetParameter(getParams());
    }

    /**
     * 设置参数
     */
    private Bundle getParams() {
        // Liveness, voice and quality checks are switched on, with a single required motion. One
        // consecutive failed or successful detection is enough either way.
        Bundle data = new Bundle();
        data.putInt("AliveSwitch", 1);   // 活体开关
        data.putInt("VoiceSwitch", 1);   // 语音开关

        data.putInt("AliveMotionNum", 1);        // 动作个数
        data.putInt("QualitySwitch", 1);   // 图片质量开关

        data.putInt("SingleAliveMotionTime", 15);
        data.putInt("ContinueFailDetectNum", 1);
        data.putInt("ContinueSuccessDetectNum", 1);

        // equals is called on isOthers, so it must not be null. "1" gives camera 0, and any other
        // value gives camera 1.
        if (MemeryCatch.isOthers.equals("1")) {
            data.putInt("CameraId", 0);     // 相机id 0-后置
        } else {
            data.putInt("CameraId", 1);     // 相机id 1-前置
        }

        // ARGB ints: 0x00000000 is fully transparent, and an alpha of 0xee (238 of 255) leaves the
        // top bar dark grey and nearly opaque.
        data.putInt("ColorBottomBarBg", 0x00000000);   // 底部导航条背景
        data.putInt("ColorTopBarBg", 0xee222222);      // 顶部导航条背景
        data.putInt("ShowBackButton", 1);               //导航条返回按钮
        return data;
    }

    /**
     * Read by the four-argument uploadPicAuth rather than taken as a parameter, so a later start
     * call with another listener redirects results that are still pending.
     */
    private OnAeyeAuthListener mListener;

    /**
     * Set by the frontRear overload of start and read only by the five-argument uploadPicAuth.
     */
    private OnAeyeAuthAddListener mAddListener;

    /**
     * Replaces any earlier SDK listener with one bound to this activity and eventId, then starts
     * recognition on the activity.
     */
    public void start(final BaseActivity context, final String eventId, OnAeyeAuthListener listener) {
        mListener = listener;
        AEFacePack.getInstance().AEYE_SetListener(new AEFaceInterface() {
            @Override
            public void onStart(int code, String message) {
                Toast.makeText(context, "开始人脸认证", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onProcess(int process, String message) {
            }

            @Override
            public void onFinish(int code, String images) {
                // A null images string skips both the upload and the listener, so the caller
                // receives no result for that run.
                if (images != null) {
                    try {
                        // Expects an object holding string arrays "images" and "alive". Malformed
                        // JSON or a missing array goes to the catch and reports (0, "").
                        JSONObject jsonObject = new JSONObject(images);
                        JSONArray picsArray = jsonObject.getJSONArray("images");
                        JSONArray aliveArray = jsonObject.getJSONArray("alive");
                        Gson gson = new Gson();
                        List<String> pics = gson.fromJson(picsArray.toString(), new TypeToken<List<String>>() {
                        }.getType());
                        List<String> alive = gson.fromJson(aliveArray.toString(), new TypeToken<List<String>>() {
                        }.getType());
                        // 只上传第一张照片和第一张活体照片
                        StringBuilder pic = new StringBuilder();
                        StringBuilder alivePic = new StringBuilder();
                        // Empty arrays leave empty strings, and the upload still runs. Example:
                        // images ["a","b"] with alive [] sends pics "a" and alivePics "".
                        if (pics.size() > 0) {
                            pic.append(pics.get(0));
                        }
                        if (alive.size() > 0) {
                            alivePic.append(alive.get(0));
                        }
                        uploadPicAuth(context, eventId, pic.toString(), alivePic.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (mListener != null) {
                            mListener.onFinish(0, "");
                        }
                    }
                }
                Log.i("WisdomEyeManager", "onFinish: ");
            }

            @Override
            public void onPrompt(int code, String message) {
            }
        });
        AEFacePack.getInstance().AEYE_BeginRecog(context);
    }

    /**
     * Same capture flow as the overload above, but it keeps the full image array in MemeryCatch,
     * forwards frontRear and reports through mAddListener.
     */
    public void start(final BaseActivity context, final String eventId, OnAeyeAuthAddListener listener, final String frontRear) {
        mAddListener = listener;
        AEFacePack.getInstance().AEYE_SetListener(new AEFaceInterface() {
            @Override
            public void onStart(int code, String message) {
                Toast.makeText(context, "开始人脸认证", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onProcess(int process, String message) {
            }

            @Override
            public void onFinish(int code, String images) {
                if (images != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(images);
                        JSONArray picsArray = jsonObject.getJSONArray("images");
                        JSONArray aliveArray = jsonObject.getJSONArray("alive");
                        // Stores every captured image in shared MemeryCatch state before the array
                        // is reduced to its first entry.
                        MemeryCatch.imageArray = picsArray;
                        Gson gson = new Gson();
                        List<String> pics = gson.fromJson(picsArray.toString(), new TypeToken<List<String>>() {
                        }.getType());
                        List<String> alive = gson.fromJson(aliveArray.toString(), new TypeToken<List<String>>() {
                        }.getType());
                        // 只上传第一张照片和第一张活体照片
                        StringBuilder pic = new StringBuilder();
                        StringBuilder alivePic = new StringBuilder();
                        if (pics.size() > 0) {
                            pic.append(pics.get(0));
                        }
                        if (alive.size() > 0) {
                            alivePic.append(alive.get(0));
                        }
                        uploadPicAuth(context, eventId, pic.toString(), alivePic.toString(), frontRear);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (mAddListener != null) {
                            // Parse failure reports (0, "", "") on the add listener; no request is
                            // sent.
                            mAddListener.onFinish(0, "", "");
                        }
                    }
                }
                Log.i("WisdomEyeManager", "onFinish: ");
            }

            @Override
            public void onPrompt(int code, String message) {
            }
        });
        AEFacePack.getInstance().AEYE_BeginRecog(context);
    }

    /**
     * Puts eventId in only when it is non-empty; pics and alivePics always go in. Identity fields
     * are added according to the MemeryCatch flags, then the loading indicator is shown and the
     * AeyeAuth request starts.
     */
    private void uploadPicAuth(final BaseActivity context, String eventId, Object pics, Object alivePics) {
        TreeMap<String, Object> map = new TreeMap<>();
        if (!TextUtils.isEmpty(eventId)) {
            map.put("eventId", eventId);
        }
        map.put("pics", pics);
        map.put("alivePics", alivePics);
        // This branch sends phone in addition to idcard and name. When both flags are "1", the
        // shared keys are written twice with the same values.
        if (MemeryCatch.isOthers.equals("1")) {
            map.put("isOthers", MemeryCatch.isOthers);
            map.put("idcard", MemeryCatch.idcard);
            map.put("name", MemeryCatch.userName);
            map.put("phone", MemeryCatch.phone);
        }
        if (MemeryCatch.isSendUserInfo.equals("1")) {
            map.put("isSendUserInfo", MemeryCatch.isSendUserInfo);
            map.put("idcard", MemeryCatch.idcard);
            map.put("name", MemeryCatch.userName);
        }
        context.showLoading();
        AeyeAuthRequestImpl checkRequest = new AeyeAuthRequestImpl(map, new OnResponseListener() {
            @Override
            public void onSuccess(Enum anEnum, Object object) {
                context.dismissLoading();
                // Without a listener the response is ignored after hiding the loading indicator.
                if (mListener == null) {
                    return;
                }
                Log.i("uploadPicAuth", "onSuccess: ");

                try {
                    String result = (String) object;
                    JSONObject jsonObject = new JSONObject(result);
                    // Code "0" reports (1, url) with url exactly as getString returns it, so a
                    // JSON null arrives as the text "null". Any other code, a missing key or bad
                    // JSON reports (0, "").
                    if ("0".equals(jsonObject.getString("code"))) {
                        String url = jsonObject.getString("url");
                        mListener.onFinish(1, url);
                    } else {
                        mListener.onFinish(0, "");
                    }
                } catch (JSONException e) {
                    mListener.onFinish(0, "");
                }
            }

            @Override
            public void onFailed(ErrorBody anEnum) {
                context.dismissLoading();
                // The ErrorBody is not passed on; the listener only sees (0, "").
                if (mListener != null) {
                    mListener.onFinish(0, "");
                }
            }
        });
        checkRequest.onStart();
    }

    /**
     * Variant for the add listener. frontRear is always put, even when null, while eventId is put
     * only when non-empty.
     */
    private void uploadPicAuth(final BaseActivity context, String eventId, Object pics, Object alivePics, String frontRear) {
        TreeMap<String, Object> map = new TreeMap<>();
        if (!TextUtils.isEmpty(eventId)) {
            map.put("eventId", eventId);
        }
        map.put("pics", pics);
        map.put("alivePics", alivePics);
        map.put("frontRear", frontRear);
        if (MemeryCatch.isOthers.equals("1")) {
            map.put("isOthers", MemeryCatch.isOthers);
            map.put("idcard", MemeryCatch.idcard);
            map.put("name", MemeryCatch.userName);
            map.put("phone", MemeryCatch.phone);
        }
        if (MemeryCatch.isSendUserInfo.equals("1")) {
            map.put("isSendUserInfo", MemeryCatch.isSendUserInfo);
            map.put("idcard", MemeryCatch.idcard);
            map.put("name", MemeryCatch.userName);
        }
        context.showLoading();
        AeyeAuthRequestImpl checkRequest = new AeyeAuthRequestImpl(map, new OnResponseListener() {
            @Override
            public void onSuccess(Enum anEnum, Object object) {
                context.dismissLoading();
                if (mAddListener == null) {
                    return;
                }
                Log.i("uploadPicAuth", "onSuccess: ");

                try {
                    String result = (String) object;
                    JSONObject jsonObject = new JSONObject(result);
                    // Code "0" with url "x" gives (1, "x", ""). An empty or "null" url gives (1,
                    // "", jsFunction), and another code gives (0, "", msg). A JSONException gives
                    // (0, "", "").
                    if ("0".equals(jsonObject.getString("code"))) {
                        String url = jsonObject.getString("url");
                        if (TextUtils.isEmpty(url) || url.equals("null")) {
                            String jsFunction = jsonObject.getString("jsFunction");
                            mAddListener.onFinish(1, "", jsFunction);
                        } else {
                            mAddListener.onFinish(1, url, "");
                        }
                    } else {
                        String message = jsonObject.getString("msg");
                        mAddListener.onFinish(0, "", message);
                    }
                } catch (JSONException e) {
                    mAddListener.onFinish(0, "", "");
                }
            }

            @Override
            public void onFailed(ErrorBody anEnum) {
                context.dismissLoading();
                if (mAddListener != null) {
                    // The failure message is dropped here, so callers cannot tell a network error
                    // from a malformed response.
                    mAddListener.onFinish(0, "", "");
                }
            }
        });
        checkRequest.onStart();
    }

    /**
     * Calls the SDK release; the stored listeners remain in their fields.
     */
    public void destroy(Context context) {
        AEFacePack.getInstance().AEYE_Destory(context);
    }
}
