/*
 * Shows a confirmation screen for a scanned login QR code and, once the user confirms, sends the
 * matching login request. doEvent reads the scanned text from the intent and stores scope into
 * actionString; for JSON payloads it also stores url and qrcodeId. It then attaches the buttons to
 * currMultiClickListener. That listener picks a request by scope: doWebLogin sends a GET to the
 * scanned URL with SM4-encrypted credentials appended, doZJLogin sends an RSA-signed form POST to
 * url, and a YTJ payload parsed with Gson goes to fusioncubeLogin, whose result comes back through
 * onSuccess. The network callbacks post their toasts and loading changes with runOnUiThread, and
 * the success paths close the ZXManager SDK and finish.
 */
package com.belvalin.scsiservicepro.controller.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.uuzuche.lib_zxing.manage.ZXManager;
import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.baseframework.base.listener.OnMultiClickListener;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.pojo.UserBean;
import com.belvalin.baseframework.ui.base.CompatBarBaseActivity;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.common.funs.esicard.StringUtil;
import com.belvalin.scsiservicepro.common.funs.sm4.SM4Utils;
import com.belvalin.scsiservicepro.common.utils.CommonTool;
import com.belvalin.scsiservicepro.common.utils.OkHttpsUtils;
import com.belvalin.scsiservicepro.common.utils.RsaUtil;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.home.QRCodeChangeRequestImpl;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @describe 扫描结果确认
 */

public class ScanResultConfirmActivity extends CompatBarBaseActivity implements OnResponseListener {
    private static final MediaType JSON
            = MediaType.parse("application/json; charset=utf-8");
    /**
     * Scope values compared with actionString. Both WEB_LOGIN and ZJ_LOGIN switch the screen to
     * the web-login texts, but each leads to a different request.
     */
    private final String WEB_LOGIN = "ssologin";
    private final String FACE_CHECK = "";
    private final String ZJ_LOGIN = "casserver";
    @Bind(R.id.action_close)
    TextView mActionClose;
    @Bind(R.id.action_icon)
    ImageView mActionIcon;
    @Bind(R.id.action_hint)
    TextView mActionHint;
    @Bind(R.id.action_confirm)
    TextView mActionConfirm;
    @Bind(R.id.action_cancel)
    TextView mActionCancel;
    /**
     * scanString keeps the raw scan because doWebLogin appends to it and the YTJ branch parses it
     * again. url and qrcodeId are set only by the JSON branch of doEvent, and doZJLogin relies on
     * them.
     */
    private String scanString;
    private String actionString;
    private String qrcodeId;
    private String url;
    /**
     * Encrypted with SM4Utils and sent as appSecret in both login requests.
     */
    private final String APP_SECRET = "7998970ac49892421f8a57504c8abc33";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 设置状态栏样式
     */
    @Override
    public void setImmersiveStyle() {
        setImmersiveStatusBar(true, getResources().getColor(R.color.base_color), false);
    }

    @Override
    protected void setContentView() {
        // ButterKnife.bind must follow setContentView so the @Bind ids resolve against the
        // inflated layout.
        setContentView(R.layout.activity_scan_confirm);
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        try {
            // A missing extras bundle or "data" entry throws here. The catch below then shows the
            // unrecognised-code toast and finishes.
            scanString = getIntent().getExtras().getString("data");
            // Keeps everything after the first '?' and splits it on '&'. With no '?', indexOf
            // returns -1 and the whole string is kept. Example: "a?scope=ssologin&t=1" gives
            // ["scope=ssologin", "t=1"].
            String[] parameter = scanString.substring(scanString.indexOf("?") + 1).split("&");
            Map<String, String> param = new LinkedHashMap<String, String>();
            // Two or more pieces are treated as a query string. A single piece, such as a JSON
            // payload with no '&', is parsed as JSON instead.
            if (parameter.length > 1) {
                for (String str : parameter) {
                    // Splits each pair at its first '='. A piece without '=' makes indexOf return
                    // -1, substring throws, and the catch ends the screen.
                    param.put(str.substring(0, str.indexOf("=")), str.substring(str.indexOf("=") + 1));
                }
                actionString = param.get("scope");
            } else {
                JSONObject jsonObject = JSONObject.parseObject(scanString);
                actionString = jsonObject.getString("scope");
                // These two fields are filled only here, so doZJLogin works only after a JSON
                // scan.
                url = jsonObject.getString("url");
                qrcodeId = jsonObject.getString("qrcodeId");
            }


            // Any other scope keeps the layout's default icon and texts.
            if (WEB_LOGIN.equals(actionString) || ZJ_LOGIN.equals(actionString)) {
                mActionIcon.setImageResource(R.drawable.login_logo);
                mActionHint.setText("网页登录确认");
                mActionConfirm.setText("登录");
                mActionCancel.setText("取消登录");
            }
            // The listeners are attached only after parsing succeeds, so a failed parse finishes
            // the screen with no active buttons.
            mActionCancel.setOnClickListener(currMultiClickListener);
            mActionClose.setOnClickListener(currMultiClickListener);
            mActionConfirm.setOnClickListener(currMultiClickListener);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("二维码识别异常，只能识别社保二维码");
            finish();
        }
    }

    private void doZJLogin() {
        UserBean userBean = LocalData.getUser(ScanResultConfirmActivity.this);
        String appCode = SM4Utils.encrypt("scsiservicepro");
        String appSecret = SM4Utils.encrypt(APP_SECRET);
        String userid = SM4Utils.encrypt(CommonTool.decodeToString(userBean.getIdcard()));
        // nextInt(500) gives 0..499. Taking % 500 leaves that unchanged, and +1 shifts it to
        // 1..500; for example, 499 becomes 500.
        final int min = 1;
        final int max = 500;
        Random random = new Random();
        int request_id = random.nextInt(max) % (max - min + 1) + min;
        Map<String, String> map = new HashMap<>();
        map.put("qrcodeId", qrcodeId);
        map.put("appCode", appCode);
        map.put("appSecret", appSecret);
        map.put("userid", userid);
        // The same biz_content string is signed below and posted in the form, so both must stay
        // identical.
        String biz_content = JSONObject.toJSONString(map);
        String timestamp = String.valueOf(System.currentTimeMillis());


        Map<String, String> paramBody = new HashMap<>();
        paramBody.put("biz_content", biz_content);
        paramBody.put("access_key", "b8aaa9b48ab99ec42c96f24866ea7a2a");
        paramBody.put("request_id", request_id + "");
        paramBody.put("timestamp", timestamp);
        // The signature covers the JSON of these four fields, not the form body itself, and uses
        // tempStr as the key. Each '+' in the result is rewritten to %2B.
        String needSign = JSONObject.toJSONString(paramBody);
        String sign = RsaUtil.signate(needSign, tempStr).replaceAll("[+]", "%2B");

        // The values posted here must match paramBody, because they are what the signature was
        // computed over.
        FormBody requestBody = new FormBody.Builder().add("access_key", "b8aaa9b48ab99ec42c96f24866ea7a2a")
                .add("biz_content", biz_content).add("request_id", request_id + "")
                .add("timestamp", timestamp).add("sign", sign).add("version", "").build();

        final Request request = new Request.Builder().url(url).post(requestBody).build();
        showLoading();
        // OkHttp runs these callbacks on a worker thread, which is why every UI call below goes
        // through runOnUiThread.
        OkHttpsUtils.getInstance().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        ScanResultConfirmActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("网页登录失败");
                            }
                        });
                    }
                });
                Log.e("getJWT", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The scanner SDK is closed as soon as any response arrives, whatever its code.
                ZXManager.getInstance().closeSDK();
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response.body().string());
                    // Success means the body field code equals "200". Any other value shows the
                    // server's msg and finishes without the success toast.
                    if (!"200".equals(jsonObject.getString("code"))) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    showToast(jsonObject.getString("msg"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                dismissLoading();
                            }
                        });
                        ScanResultConfirmActivity.this.finish();
                        return;
                    }
                    ScanResultConfirmActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("网页登录成功");
                            dismissLoading();
                        }
                    });
                    ScanResultConfirmActivity.this.finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            showToast("网页登录失败");
                        }
                    });
                }
            }
        });
    }


    private void doWebLogin() {
        UserBean userBean = LocalData.getUser(ScanResultConfirmActivity.this);
        String param = "";
        String appCode = SM4Utils.encrypt("scsiservicepro");
        String appSecret = SM4Utils.encrypt(APP_SECRET);
        // Unlike doZJLogin, the user id here is the stored getZjUserId value, not the decoded ID
        // card number.
        String userid = SM4Utils.encrypt(userBean.getZjUserId());


        // Each value is prefixed with '&', so it extends the query already in scanString;
        // "x?scope=ssologin&t=1" becomes "x?scope=ssologin&t=1&appCode=…&appSecret=…&userid=…".
        param += "&appCode=";
        param += appCode;
        param += "&appSecret=";
        param += appSecret;
        param += "&userid=";
        param += userid;

        String parameter = scanString + param;
        // Every '+' is escaped to %2B so the server does not decode it as a space. This also
        // affects any '+' already present in the scanned URL.
        String postUrl  = parameter.replace("+", "%2B");
        final Request request = new Request.Builder().url(postUrl).get().build();
        showLoading();
        OkHttpsUtils.getInstance().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        showToast("网页登录失败");
                    }
                });
                Log.e("getJWT", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Loading is dismissed for any HTTP response, before the body is checked.
                ScanResultConfirmActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }
                });
                try {
                    JSONObject jsonObject = JSONObject.parseObject(StringUtil.JSONTokener(response.body().string()));
                    // Success needs HTTP 200 and invokeSuccess set to true. If the key is absent,
                    // getBoolean returns null and unboxing throws, which the catch treats as a
                    // failure.
                    if (200 == response.code() && jsonObject.getBoolean("invokeSuccess")) {
                        ScanResultConfirmActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("网页登录成功");
                            }
                        });
                        ZXManager.getInstance().closeSDK();
                        ScanResultConfirmActivity.this.finish();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached on a non-200 code, a false flag or a parse error. The activity stays
                // open, so confirm can be pressed again.
                ScanResultConfirmActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("网页登录失败");
                    }
                });
            }
        });
    }


    private OnMultiClickListener currMultiClickListener = new OnMultiClickListener() {
        @Override
        public void onClick(View v) {
            // Close and cancel only finish the activity. Confirm picks the login path from
            // actionString.
            switch (v.getId()) {
                case R.id.action_close:
                case R.id.action_cancel:
                    finish();
                    break;
                case R.id.action_confirm:
                    if (WEB_LOGIN.equals(actionString)) {//网页登录
                        doWebLogin();
                    } else if (ZJ_LOGIN.equals(actionString)) {
                        doZJLogin();
                    } else {
                        try {
                            // Any other scope parses the raw scan with Gson, and only a YTJ scope
                            // continues. A query-string scan makes Gson throw, which is caught and
                            // shown as the unrecognised-code toast.
                            CODEEntity mCodeEntity = new Gson().fromJson(scanString, CODEEntity.class);
                            Log.e("11111", "11111");
                            if ("YTJ".equals(mCodeEntity.getScope())) {
                                fusioncubeLogin(mCodeEntity.getQrCode());
                            }
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                            showToast("二维码识别异常，只能识别社保二维码");
                        }
                    }
                    break;
            }
        }
    };

    /**
     * The TreeMap keeps parameters in key order. This activity is passed in as the listener, so
     * the result arrives in onSuccess tagged QR_CODE_CHANGE.
     */
    void fusioncubeLogin(String qrCode) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("qrCode", qrCode);
        new QRCodeChangeRequestImpl(params, this).onStart();
    }

    /**
     * Gson target for YTJ payloads that carry qrCode and scope keys.
     */
    public class CODEEntity implements Serializable {
        //{"qrCode":"6af14a13f4b142fd8621107f6d208e34","scope":"YTJ"}
        private String qrCode;
        private String scope;

        public String getQrCode() {
            return qrCode;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public String getScope() {
            return scope;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }
    }


    @Override
    public void onSuccess(Enum tag, Object obj) {
        // Only the QR_CODE_CHANGE tag is handled, and obj is cast to QRCODEEntity. A code of "0"
        // closes the SDK and finishes; any other code shows msg and keeps the screen open.
        if (tag == PresenterEnum.QR_CODE_CHANGE) {
            QRCODEEntity mResponse = (QRCODEEntity) obj;
            if ("0".equals(mResponse.getCode())) {
                showToast("登录成功");
                ZXManager.getInstance().closeSDK();
                finish();
            } else {
                showToast(mResponse.getMsg());
            }
        }
    }

    @Override
    public void onFailed(ErrorBody error) {

    }

    /**
     * Result of the YTJ code exchange, read by onSuccess through its code and msg.
     */
    public class QRCODEEntity implements Serializable {
        private String code;//":"0","msg":"处理成功"}

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        private String msg;

    }

    private final MediaType XWWW = MediaType.parse("application/x-www-form-urlencoded");
    /**
     * Passed to RsaUtil.signate as the signing key when doZJLogin computes sign.
     */
    private  final String tempStr = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgYGTvFNLRtZMuPqzlTclpU+lwkAEDyidgTJlqBjP9wb9iGmB9aJ0U/UWfmztuLPTeTW4JQLxYO438Yoq3aEPlXsnt9Xs9jMCShdCMG2/6Z9MP+/EtmCQ9iy6AltVsINFtpmCVUlc+l9elk8e85SJjWrun/d3LVq0ce8omgAA4POqzTtNHuFNuKMWOPSoIFKykK1PSLQ6PeosMRMnXEcNYq8hgg6I8/WFfrS2dEi6yj3wJgnq4KyKY/tT8FPFOrs77bF3iUIu/Knz3c7Z78lvbBrwTLJpo8eYH2nLQGHCcLE3twT3o6aAoQCtSgnRiEn2x35cKUBGoB9XIs+pahCmme1nSqF78SZhXdhZYCoUSFVNNBB168lJpd/hYn7EbZFLBZlUbFxQ8AZYg8tuwiVuphp4J0AX5+qdTB33zEOlfD1ERYyTVq7wXe+VNAmHriCErFnZoOYyUNFvq2kOV9VW1YWS3Yr4IXMZxtScwcf8MJsjTNl268gF+KTpnYp+sBQujm8se+ToNDD/K/fQj9oEPCrbis4xkIYASR7Bf4joK6ABwePS1G9p64JLqV6fO/w/Hzy4BMqoJIbZUPOK2WNfJ5qdMs0PAyHEjivbbKUOmKXT7NjbRM5RxFRZR2lPlON2VR35kMqWS0uQgSPk2xNqu7RSsBKfyZtuYV5kIFNGLPBFQ016p4eog8bJiJmjhwsaET6LjD2n/BfSkOCHB/mkWC3llxaL0Tak95iMJGRGGGFw+s8IsCb9GHCMwRt+qdk435j6Jfe6NPACiZP7J60Cb44IpvzIGMPD2ZAVBw=";
}
