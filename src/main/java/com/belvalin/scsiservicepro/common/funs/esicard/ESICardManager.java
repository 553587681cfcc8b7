/*
 * Opens the social security card SDK for a user. enter sends the name, ID number and the level's
 * type code to the backend. When the reply's code is "0", it starts the SDK with the returned
 * signNo and passes the SDK's result string to EsicardCallBack. A bad reply, a parse error or a
 * failed request shows a toast, and the callback is not called. The singleton's constructor
 * initialises EsscSDK, so the SDK is set up before enter first uses it. enterScan is a separate
 * static entry point that opens the QR scanner.
 */
package com.belvalin.scsiservicepro.common.funs.esicard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.pojo.UserBean;
import com.belvalin.baseframework.base.utils.ToastUtil;
import com.belvalin.scsiservicepro.MyApplication;
import com.belvalin.scsiservicepro.common.utils.CommonTool;
import com.belvalin.scsiservicepro.controller.home.ScanResultConfirmActivity;
import com.belvalin.scsiservicepro.presenter.user.ESICardSignNoRequestImpl;
import com.uuzuche.lib_zxing.api.ScanCallBack;
import com.uuzuche.lib_zxing.manage.ZXManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.TreeMap;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

/**
 * 电子社保卡入口：向后台取得本次业务的签名号（"signNo"），再用签名号打开卡 SDK 的页面，
 * SDK 结束时把结果交给 EsicardCallBack。
 */
public class ESICardManager {

    /**
     * 进入卡 SDK 的业务类型，type 随签名号请求发给后台
     */
    public enum Level {
        /** 签发/进入电子社保卡 */
        ENTER("1"),
        /** 社保卡密码认证 */
        LOGIN("2"),
        /** 人脸认证 */
        FACE("3"),
        /** 乘车码 */
        RideCode("4");

        /**
         * Holds a type code from "1" to "4".
         */
        private final String type;

        Level(String type) {
            this.type = type;
        }
    }

    /**
     * 卡 SDK 服务地址（与 EsscSDK 的默认地址相同）
     */
    private static final String ESSC_URL = "https://ssc.mohrss.gov.cn";

    /**
     * Created lazily, under the class lock, in getInstance.
     */
    private static ESICardManager instance;

    private ESICardManager() {
        // Runs once per process, because only getInstance calls the constructor, and only while
        // instance is null.
        EsscSDK.init(MyApplication.getInstance(), ESSC_URL);
    }

    public static synchronized ESICardManager getInstance() {
        if (instance == null) {
            instance = new ESICardManager();
        }
        return instance;
    }

    /**
     * 以当前登录用户的身份进入
     */
    public void enter(Activity activity, Level level, EsicardCallBack callBack) {
        // The stored name and ID are decoded with CommonTool before they are sent. The other
        // overload sends the user's fields as given.
        UserBean user = LocalData.getUser(activity);
        enter(activity, level, CommonTool.decodeToString(user.getName()),
                CommonTool.decodeToString(user.getIdcard()), callBack);
    }

    /**
     * 以 user 中填写的姓名和身份证号进入（未登录的签发和登录）
     */
    public void enter(Activity activity, Level level, UserBean user, EsicardCallBack callBack) {
        enter(activity, level, user.getName(), user.getIdcard(), callBack);
    }

    private void enter(final Activity activity, Level level, String name, String idcard, final EsicardCallBack callBack) {
        // A TreeMap keeps the parameters in key order: idcard, name, type.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("name", name);
        params.put("idcard", idcard);
        params.put("type", level.type);
        new ESICardSignNoRequestImpl("signNo", params, new OnResponseListener() {
            @Override
            public void onSuccess(Enum anEnum, Object o) {
                try {
                    // The reply must be a JSON string. A code other than "0" shows the reply's msg
                    // as a toast and stops there.
                    JSONObject json = new JSONObject((String) o);
                    if (!"0".equals(json.optString("code"))) {
                        ToastUtil.showMsg(json.optString("msg"));
                        return;
                    }
                    // getString throws JSONException when signNo is missing, so that case also
                    // ends in the parse-error toast.
                    EsscSDK.getInstance().startSdk(activity, json.getString("signNo"), new ESSCCallBack() {
                        @Override
                        public void onESSCResult(String data) {
                            // callBack is invoked without a null check, so it must not be null.
                            callBack.onBack(data);
                        }
                    });
                } catch (JSONException e) {
                    ToastUtil.showMsg("数据解析错误");
                }
            }

            @Override
            public void onFailed(ErrorBody errorBody) {
                // A failed request only shows the error message; the callback is not called.
                ToastUtil.showMsg(errorBody.getMessage());
            }
        }).onStart();
    }

    /**
     * 扫一扫：扫描结果交给扫码确认页（extra "data"），由确认页关闭扫描页
     */
    public static void enterScan(Activity activity) {
        ZXManager.getInstance().enterScanView(activity, "扫一扫", new ScanCallBack() {
            @Override
            public void onResult(Context context, String result) {
                // Starts the confirm page from the context the scanner hands back and passes it
                // the raw scanned text.
                Intent intent = new Intent(context, ScanResultConfirmActivity.class);
                intent.putExtra("data", result);
                context.startActivity(intent);
            }
        });
    }
}
