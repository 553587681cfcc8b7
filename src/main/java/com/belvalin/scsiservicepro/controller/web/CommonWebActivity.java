package com.belvalin.scsiservicepro.controller.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;
import com.uuzuche.lib_zxing.api.ScanCallBack;
import com.uuzuche.lib_zxing.manage.ZXManager;
import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.network.retrofit.manage.RxBus;
import com.belvalin.baseframework.base.network.webview.CustomWebView;
import com.belvalin.baseframework.base.pojo.UserBean;
import com.belvalin.baseframework.base.utils.AppContext;
import com.belvalin.baseframework.base.utils.AppManager;
import com.belvalin.baseframework.base.utils.AppUtil;
import com.belvalin.baseframework.base.utils.ToastUtil;
import com.belvalin.baseframework.ui.base.BaseActivity;
import com.belvalin.baseframework.ui.base.CustomTitleBaseActivity;
import com.belvalin.baseframework.ui.view.scene.dialog.MyDialog;
import com.belvalin.scsiservicepro.MemeryCatch;
import com.belvalin.scsiservicepro.MyApplication;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.common.data.history.SearchHistoryUtils;
import com.belvalin.scsiservicepro.common.download.FileCallback;
import com.belvalin.scsiservicepro.common.download.FileDownManager;
import com.belvalin.scsiservicepro.common.download.Progress;
import com.belvalin.scsiservicepro.common.funs.LoginUtils;
import com.belvalin.scsiservicepro.common.funs.PermissionFun;
import com.belvalin.scsiservicepro.common.funs.UserFun;
import com.belvalin.scsiservicepro.common.funs.esicard.ESICardManager;
import com.belvalin.scsiservicepro.common.funs.esicard.EsicardCallBack;
import com.belvalin.scsiservicepro.common.funs.wiseye.ICBCEyeManager;
import com.belvalin.scsiservicepro.common.signboard.SignCallback;
import com.belvalin.scsiservicepro.common.signboard.SignManager;
import com.belvalin.scsiservicepro.common.utils.AndroidBug5497Work;
import com.belvalin.scsiservicepro.common.utils.AntiHijackingUtil;
import com.belvalin.scsiservicepro.common.utils.CommonTool;
import com.belvalin.scsiservicepro.common.utils.FileUtil;
import com.belvalin.scsiservicepro.common.view.LoadingErrorDialog;
import com.belvalin.scsiservicepro.controller.entrance.fragment.ChooseCertificationChannelActivity;
import com.belvalin.scsiservicepro.controller.home.MainActivity;
import com.belvalin.scsiservicepro.controller.sicard.SICardAuthActivity;
import com.belvalin.scsiservicepro.entity.common.AreaEntity;
import com.belvalin.scsiservicepro.entity.common.BusinessMenuItem;
import com.belvalin.scsiservicepro.entity.common.EsicardInfoEntity;
import com.belvalin.scsiservicepro.entity.home.BannerEntity;
import com.belvalin.scsiservicepro.entity.home.CommonServiceMenu;
import com.belvalin.scsiservicepro.entity.home.MultiServiceEntity;
import com.belvalin.scsiservicepro.listener.OnAeyeAuthListener;
import com.belvalin.scsiservicepro.listener.OnCommonAuthListener;
import com.belvalin.scsiservicepro.presenter.user.ESICardAuthCheckRequestImpl;
import com.belvalin.scsiservicepro.presenter.user.ESICardStateQueryRequestImpl;
import com.belvalin.scsiservicepro.service.JPushManager;
import com.belvalin.scsiservicepro.utils.AlipayVerifyUtil;
import com.belvalin.scsiservicepro.utils.ShareUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公共浏览器
 */
public class CommonWebActivity extends CustomTitleBaseActivity {

    protected void onCreate(@Nullable Bundle paramBundle) {
        super.onCreate(paramBundle);
    }
    @Override
    protected void setTitleStyle() {
        this.setLeftShortcut(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPageBack();
            }
        });
        this.setImmersiveResource(getResources().getColor(R.color.base_color), false);
    }

    @Bind(R.id.web_page)
    CustomWebView mWebPage;
    private static final int REQUEST_IMAGE_CAMERA = 1011;
    private static final int REQUEST_IMAGE_PHOTO = 1012;
    private String imagePath;
    private String imageName;
    private String compressImagePath;
    private String compressImageName;


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_common_web);
        ButterKnife.bind(this);
    }

    public void setmCurrClickListener(View.OnClickListener mCurrClickListener) {
        this.mCurrClickListener = mCurrClickListener;
    }

    private View.OnClickListener mCurrClickListener;

    private String mTrustedHost;
    private Disposable mLoginDisposable;

    /** Tells a waiting file chooser, of either WebView generation, that no file was picked. */
    private void answerFileChooserWithNothing() {
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
        if (mUploadMessage5 != null) {
            mUploadMessage5.onReceiveValue(null);
            mUploadMessage5 = null;
        }
    }

    private boolean isTrustedUrl(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && host.equals(mTrustedHost);
    }

    private final String[] FilePermissions = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    private final String[] CameraPermissions = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA"};

    private final String[] LocationPermissions = {"android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"};

    @Override
    protected void doEvent() {
        AndroidBug5497Work.assistActivity(this);
        //注册屏幕截取，控制是否可以截屏
        final String titles = getIntent().getStringExtra("title");
        if ("修改密码".equals(titles) || "修改手机号".equals(titles)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        mWebPage.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String title = view.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    setDefaultTitle(title);
                    if ("资讯详情".equals(title) || "视频详情".equals(title)) {
                        setDefaultShortcut(R.drawable.icon_share, "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String shareLink = getIntent().getStringExtra("shareLink");
                                ShareUtil.UMShare(CommonWebActivity.this, shareLink, titles);
                            }
                        });
                    }
                } else {
                    setDefaultTitle(titles);
                }
            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                mWebPage.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                boolean loginState = LocalData.getLoginState(CommonWebActivity.this);
                if (url.startsWith("http") || url.startsWith("https")) {
                    //有token及位置信息
                    if (loginState && MyApplication.areaEntity != null && isTrustedUrl(url)) {
                        String token = LocalData.getUserToken(CommonWebActivity.this);
                        String areaCode = MyApplication.areaEntity.getAreaCode();
                        url = url + "&token=" + token + "&areaCode=" + areaCode;
                        view.loadUrl(url);
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    try {
                        Intent intent;
                        intent = new Intent("android.intent.action.VIEW",
                                Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        if (url.startsWith("bdapp://map")) {
                            showToast("暂时只支持百度地图，请安装使用。");
                            return true;

                        } else if (url.startsWith("androidamap:")) {

                            showToast("高德地图未安装");
                            return true;

                        } else if (url.equals("qqmap://map")) {

                            showToast("腾讯地图未安装");

                        }

                        return true;// 没有安装该app时
                    }
                }

            }

        });
        String link = getIntent().getStringExtra("link");
        mWebPage.setWebChromeClient(new MyWebChromeClient());
        mWebPage.getSettings().setAppCacheEnabled(true);
        mWebPage.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        mWebPage.addJavascriptInterface(new JsInteration(), "scNativeJS");
        mWebPage.addJavascriptInterface(new JsInteration(), "cqNativeJS");
        mWebPage.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                downloadByBrowser(url);
            }
        });
        if (link.contains("https://sign.example/app/h5/signature/toSignPage?random=")){
            mTrustedHost = Uri.parse(link).getHost();
            mWebPage.loadUrl(link);
        }else {
            mTrustedHost = "portal.example";
            mWebPage.postUrl("https://portal.example/app/inf/toHtml.do", link.getBytes());
        }
    }

    /**
     * 使用手机浏览器下载
     * @param url
     */
    private void downloadByBrowser(final String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.BROWSABLE");
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * 显示拨号界面
     *
     * @param phone
     */
    private void gotoDialScreen(String phone) {
        Uri uri = Uri.parse("tel:" + phone);
        Intent it = new Intent(Intent.ACTION_DIAL, uri);
        startActivity(it);
    }

    /**
     * 登录完成后根据返回类型关闭页面、回传token或重新加载页面
     */
    @SuppressLint("CheckResult")
    private void registerRxBusEvent(final String returnType, final String returnUrl) {
        if (mLoginDisposable != null) {
            mLoginDisposable.dispose();
        }
        mLoginDisposable = RxBus.getDefault().toObservable(UserBean.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserBean>() {
                    @Override
                    public void accept(UserBean userBean) throws Exception {
                        if (!TextUtils.isEmpty(returnType)) {
                            String areaCode = MyApplication.areaEntity != null ? MyApplication.areaEntity.getAreaCode() : "510100";
                            String reloadUrl = returnUrl + "&token=" + LocalData.getUserToken(CommonWebActivity.this) + "&areaCode=" + areaCode;
                            if ("1".equals(returnType)) {
                                finish();
                            } else if ("2".equals(returnType)) {
                                if (userBean != null) {
                                    String token = userBean.getToken();
                                    mWebPage.loadUrl("javascript:uploadUserInfo('" + token + "')");
                                }
                            } else {
                                mWebPage.loadUrl(isTrustedUrl(returnUrl) ? reloadUrl : returnUrl);
                            }
                        } else {
                            finish();
                        }
                    }
                });
    }

    public class JsInteration {
        @android.webkit.JavascriptInterface
        public void openJSBackNative() {
            finish();
        }

        @android.webkit.JavascriptInterface
        public void openJSBackNative(String data) {
            finish();
        }

        @android.webkit.JavascriptInterface
        public void openJSBackHome() {
            Intent apply = new Intent(CommonWebActivity.this, MainActivity.class);
            startActivity(apply);
        }

        @android.webkit.JavascriptInterface
        public void openJSBackHome(String data) {
            Intent apply = new Intent(CommonWebActivity.this, MainActivity.class);
            startActivity(apply);
        }

        @android.webkit.JavascriptInterface
        public void openEcardApply() {
            UserBean user = LocalData.getUser(CommonWebActivity.this);
            if ("2".equals(user.getIdentityFlag()) || "3".equals(user.getIdentityFlag())) {
                ESICardManager.getInstance().enter(CommonWebActivity.this, ESICardManager.Level.LOGIN, new EsicardCallBack() {
                    @Override
                    public void onBack(String authData) {
                        Log.i(TAG, "onBack: " + authData);
                    }
                });
            } else {
                SICardAuthActivity.toActivity(CommonWebActivity.this);
            }
        }

        @android.webkit.JavascriptInterface
        public void openEcardApply(String data) {
            UserBean user = LocalData.getUser(CommonWebActivity.this);
            if ("2".equals(user.getIdentityFlag()) || "3".equals(user.getIdentityFlag())) {
                ESICardManager.getInstance().enter(CommonWebActivity.this, ESICardManager.Level.ENTER, new EsicardCallBack() {
                    @Override
                    public void onBack(String authData) {
                        Log.i(TAG, "onBack: " + authData);
                    }
                });
            } else {
                SICardAuthActivity.toActivity(CommonWebActivity.this);
            }
        }

        @android.webkit.JavascriptInterface
        public void openEcardSensitiveAuth(String data) {
            try {
                JSONObject object = new JSONObject(data);
                currEventId = object.getString("eventId");
                String authType = object.getString("authType");
                frontRear = object.optString("frontRear", "1");
                Message msg = new Message();
                if ("1".equals(authType)) {
                    msg.what = 1;
                } else if ("2".equals(authType)) {
                    msg.what = 2;
                } else {
                    msg.what = 0;
                }
                mHandler.sendMessage(msg);
            } catch (JSONException e) {
                e.printStackTrace();

                ToastUtil.showMsg("JS数据解析错误");
            }
        }

        @android.webkit.JavascriptInterface
        public void webToLoginScreen() {
            if (LocalData.getLoginState(CommonWebActivity.this)) {
                LocalData.logout(CommonWebActivity.this);
                JPushManager.stop();
            }
            LoginUtils.toLoginScreen();
            registerRxBusEvent(null, null);
        }

        @android.webkit.JavascriptInterface
        public void webToLoginScreen(String data) {
            if (LocalData.getLoginState(CommonWebActivity.this)) {
                LocalData.logout(CommonWebActivity.this);
                JPushManager.stop();
            }
            LoginUtils.toLoginScreen();
            try {
                if (!TextUtils.isEmpty(data)) {

                    JSONObject obj = new JSONObject(data);
                    String returnType = obj.getString("type");
                    String returnUrl = obj.getString("url");
                    registerRxBusEvent(returnType, returnUrl);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @android.webkit.JavascriptInterface
        public void searchOptEvent(String jsonStr) {
            String newTxt = doSearchRecordEvent(jsonStr);
            Message msg = new Message();
            msg.obj = new Gson().toJson(newTxt);
            mSerchHandler.sendMessage(msg);
        }

        @android.webkit.JavascriptInterface
        public void getH5AreaCode(String jsonStr) {
            AreaEntity entity = new AreaEntity();
            try {
                if (TextUtils.isEmpty(jsonStr)) {
                    return;
                }
                JSONObject object = new JSONObject(jsonStr);
                entity.setAreaCode(object.getString("areaCode"));
                entity.setName(object.getString("areaName"));
            } catch (JSONException e) {
                return;
            }
            RxBus.getDefault().post(entity);
        }

        @android.webkit.JavascriptInterface
        public void reloadUserLevel() {
            UserFun.getInfoRequest(new OnResponseListener() {
                @Override
                public void onSuccess(Enum action, Object response) {
                    String data = (String) response;
                    UserFun.saveUser(CommonWebActivity.this, data);
                }

                @Override
                public void onFailed(ErrorBody error) {
                    ToastUtil.showMsg(error.getMessage());
                }
            });
        }

        @android.webkit.JavascriptInterface
        public void getAppLocation(String data) {
            fetchLocation();
        }

        @android.webkit.JavascriptInterface
        public void openAeyeSensitiveAuth(String data) {
            try {
                JSONObject object = new JSONObject(data);
                currEventId = object.getString("eventId");
                frontRear = object.optString("frontRear", "1");
                isOthers = object.optString("isOthers");
                MemeryCatch.isOthers = object.optString("isOthers");
                Message msg = new Message();
                msg.what = 10;
                mHandler.sendMessage(msg);
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.showMsg("JS数据解析错误");
            }
        }

        @android.webkit.JavascriptInterface
        public void openICBCSensitiveAuth(String data) {
            try {
                JSONObject object = new JSONObject(data);
                currEventId = object.getString("eventId");
                frontRear = object.optString("frontRear", "1");
                isOthers = object.optString("isOthers");
                Message msg = new Message();
                msg.what = 13;
                mHandler.sendMessage(msg);
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.showMsg("JS数据解析错误");
            }
        }

        @android.webkit.JavascriptInterface
        public void openJSAlipaySR(String data) {
            try {
                JSONObject object = new JSONObject(data);
                String eventId = object.getString("id");
                String authUrl = object.getString("url");
                AlipayVerifyUtil.getInstance().startVerify(CommonWebActivity.this, authUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @android.webkit.JavascriptInterface
        public void openScanView(String data) {
            try {
                JSONObject obj = new JSONObject(data);
                String tyep = obj.getString("type");
                if ("openScanView".equals(tyep)) {
                    ZXManager.getInstance().enterScanView(BaseActivity.mContext, "扫一扫", new ScanCallBack() {
                        @Override
                        public void onResult(Context context, String result) {
                            try {
                                JSONObject obj = new JSONObject();
                                obj.put("eventId", result);
                                obj.put("type", "openScanView");
                                mWebPage.loadUrl("javascript:callNative('" + obj.toString().replace("\\", "\\\\").replace("'", "\\u0027").replace("%", "\\u0025") + "')");
                                ZXManager.getInstance().closeSDK();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @android.webkit.JavascriptInterface
        public void h5OpenFace(String data) {
            try {
                JSONObject json = new JSONObject(data);
                String type = json.getString("type");
                if ("h5OpenFace".equals(type)) {
                    MemeryCatch.isOthers = "1";
                    MemeryCatch.isSendUserInfo = "1";
                    MemeryCatch.idcard = json.getString("idCard");
                    MemeryCatch.userName = json.getString("name");
                    MemeryCatch.phone = "";
                    ChooseCertificationChannelActivity.pushChooseCertification(type, CommonWebActivity.this, "", new OnCommonAuthListener() {
                        @Override
                        public void onAuthResultful(Integer code, String url, String jsFunction, String msg) {
//                            调用 h5 经数据返回h5
                            try {
                                JSONObject json = new JSONObject();
                                json.put("code", code);
                                json.put("msg", msg);
                                json.put("url", url);
                                json.put("jsFunction", jsFunction);
                                mWebPage.loadUrl("javascript:reciveFaceResult('" + json.toString() + "')");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @android.webkit.JavascriptInterface
        public void getUserInfo(String data) {
            try {
                JSONObject json = new JSONObject(data);
                //设置需要手动输入的用户身份信息
                MemeryCatch.idcard = json.getString("idcard");
                MemeryCatch.userName = json.getString("userName");
                MemeryCatch.phone = json.getString("phone");
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.showMsg("JS数据解析错误");
            }
        }

        @android.webkit.JavascriptInterface
        public void downloadfiles(String data) {
            Message msg = new Message();
            msg.obj = data;
            mDownloadHandler.sendMessage(msg);
        }

        @android.webkit.JavascriptInterface
        public void gotoDownloadFile(String data) {
            Message msg = new Message();
            String url = "";
            try {
                JSONObject obj = new JSONObject(data);
                url = obj.getString("url");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            msg.obj = url;
            mDownloadHandler.sendMessage(msg);
        }
        @android.webkit.JavascriptInterface
        public void gotoSignBoard(String data) {
            Message msg = new Message();
            msg.obj = data;
            mSignHandler.sendMessage(msg);
        }
        @android.webkit.JavascriptInterface
        public void OpenSignViewPage(String random) {
            String signNativeUrl ="https://sign.example/app/h5/signature/toSignPage?random="+random;
            WebSkipUtils.enter(CommonWebActivity.this, "签字页面", signNativeUrl);

        }

        @android.webkit.JavascriptInterface
        public void h5ToCall(String phoneNumber) {
            Message msg = new Message();
            msg.what = 11;
            msg.obj = phoneNumber;
            mHandler.sendMessage(msg);
        }

        @android.webkit.JavascriptInterface
        public void enterEsicardFaceAuth(String data) {
            ESICardManager.getInstance().enter(CommonWebActivity.this, ESICardManager.Level.FACE, new EsicardCallBack() {
                @Override
                public void onBack(String authData) {
                    Log.i(TAG, "onBack: ");
                    Message msg = new Message();
                    msg.obj = data;
                    mEnterFaceHandler.sendMessage(msg);
                }
            });
        }
    }

    String isOthers = "";
    String idcard = "";
    String userName = "";
    String phone = "";
    private Dialog myDialog;
    private Dialog authDialog;
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessage5;

    private String doSearchRecordEvent(final String jsonStr) {
        boolean loginState = LocalData.getLoginState(CommonWebActivity.this);
        String newTxt = null;
        try {
            JSONObject obj = new JSONObject(jsonStr);
            String oprType = obj.getString("oprType");
            if ("1".equals(oprType)) {
                String txt = obj.getString("txt");
                if (loginState) {
                    SearchHistoryUtils.addValue(CommonWebActivity.this, txt);
                } else {
                    SearchHistoryUtils.addDefaultValue(CommonWebActivity.this, txt);
                }
            } else if ("2".equals(oprType)) {
                if (loginState) {
                    SearchHistoryUtils.clearValues(CommonWebActivity.this);
                } else {
                    SearchHistoryUtils.clearDefaultValues(CommonWebActivity.this);
                }
            }
            if (loginState) {
                newTxt = SearchHistoryUtils.getSearchValues(CommonWebActivity.this);
            } else {
                newTxt = SearchHistoryUtils.getDefaultValues(CommonWebActivity.this);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return newTxt;
    }

    MyDialog mTipsDialog;

    @SuppressLint("HandlerLeak")
    private Handler mDownloadHandler = new Handler() {
        public void handleMessage(Message msg) {
            String url = (String) msg.obj;
            if (!hasAppPermissions(FilePermissions)) {
                if (PermissionFun.shouldShowDialog(CommonWebActivity.this,
                        "您禁止了下载文件使用的读写权限，请先到设置界面开启，开启后系统将自动为您重启APP！",
                        FilePermissions)) return;
                setmCurrClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloadFile(url);
                    }
                });
                int fullScreenWidth = MyApplication.fullScreenWidth;
                mTipsDialog = MyDialog.createDialog(CommonWebActivity.this, fullScreenWidth * 3 / 4, "权限提示", "将向APP授权使用文件存储权限用于应用文件下载存储使用", "取消", "授权", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTipsDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestAppPermissions(FilePermissions);
                        mTipsDialog.dismiss();
                    }
                });
                mTipsDialog.show();
                return;
            } else {
                downloadFile(url);
            }
        }
    };

    private void downloadFile(String url) {
        String path = FileUtil.getDownLoadFilePath();
        if (TextUtils.isEmpty(path)){
            showToast("手机没有存储设备，无法下载！");
            return;
        }
        showLoading();
        FileDownManager.url(url).savePath(path).callback(new FileCallback() {
            @Override
            public void downloadProgress(Progress progress) {

            }

            @Override
            public void success(File file) {
                dismissLoading();
                Toast.makeText(CommonWebActivity.this, "下载成功，可在APP-我的-我的下载查看下载的文件", Toast.LENGTH_LONG).show();
            }

            @Override
            public void error() {
                dismissLoading();
                showToast("文件下载失败！");
            }
        }).start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    createChooseWindow();
                    break;
                case 1:
                    doPassAuth();
                    break;
                case 2:
                    doFaceAuth();
                    break;
                case 13:
                    doICBCEyeAuth();
                    break;
                case 10:
                    doWisdomEyeAuth();
                    break;
                case 11:
                    String phoneNumber = (String) msg.obj;
                    gotoDialScreen(phoneNumber);
                    break;
            }
        }
    };
    private String currEventId;

    @SuppressLint("HandlerLeak")
    private Handler mSerchHandler = new Handler() {
        public void handleMessage(Message msg) {
            String newdata = (String) msg.obj;
            mWebPage.loadUrl("javascript:updateSearchRecord(" + newdata + ")");
        }
    };
    @SuppressLint("HandlerLeak")
    private Handler mLocationHandler = new Handler() {
        public void handleMessage(Message msg) {
            String data = (String) msg.obj;
            mWebPage.loadUrl("javascript:toEventLocation('" + data + "')");
        }
    };
    @SuppressLint("HandlerLeak")
    private Handler mEnterFaceHandler = new Handler() {
        public void handleMessage(Message msg) {
            String data = (String) msg.obj;
            mWebPage.loadUrl("javascript:uploadAuthResult('" + data + "')");
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler mSignHandler = new Handler() {
        public void handleMessage(Message msg) {
            SignManager.getInstance().enter(CommonWebActivity.this, new SignCallback() {
                @Override
                public void onSuccess(String data) {
                    data = data.replace("\n", "");
                    data = data.replace(" ", "");
                    mWebPage.loadUrl("javascript:uploadSignData('" + data + "')");
                }

                @Override
                public void onCancel() {

                }
            });

        }
    };

    private void doICBCEyeAuth() {
        ICBCEyeManager.getInstance().start(this, mContext, currEventId, new OnAeyeAuthListener() {
            @Override
            public void onSuccessful(Integer code, String url, String jsFunction, String msg) {
                if (1 == code) {
                    showToast("人脸认证成功");
                    if (TextUtils.isEmpty(url)) {
                        mWebPage.loadUrl("javascript:+" + jsFunction);
                    } else {
                        String areaCode = "";
                        if (MyApplication.areaEntity == null) {
                            areaCode = "510100";
                        } else {
                            areaCode=MyApplication.areaEntity.getAreaCode();
                        }
                        String link=url;
                        if(link.contains("?")) {
                            link = url + "&token=" + LocalData.getUserToken(CommonWebActivity.this) + "&areaCode=" + areaCode;
                        }else{
                            link = url + "?token=" + LocalData.getUserToken(CommonWebActivity.this) + "&areaCode=" + areaCode;
                        }
                        WebSkipUtils.enter(CommonWebActivity.this, "社保卡激活", link);

                    }

                } else {
                    showToast("人脸认证失败");
                }
            }

            @Override
            public void onFinish(Integer code, String descp) {

            }
        }, frontRear);

    }

    private void doWisdomEyeAuth() {
        ChooseCertificationChannelActivity.pushChooseCertification(this, currEventId, new OnCommonAuthListener() {
            @Override
            public void onAuthResultful(Integer code, String url, String jsFunction, String msg) {
                if (1 == code) {
                    showToast("人脸认证成功");
                    if (TextUtils.isEmpty(url)) {
                        mWebPage.loadUrl("javascript:+" + jsFunction);
                    } else {
                        String areaCode = "";
                        if (MyApplication.areaEntity == null) {
                            areaCode = "510100";
                        } else {
                            areaCode=MyApplication.areaEntity.getAreaCode();
                        }
                        String link=url;
                        if(link.contains("?")) {
                            link = url + "&token=" + LocalData.getUserToken(CommonWebActivity.this) + "&areaCode=" + areaCode;
                        }else{
                            link = url + "?token=" + LocalData.getUserToken(CommonWebActivity.this) + "&areaCode=" + areaCode;
                        }
                        WebSkipUtils.enter(CommonWebActivity.this, "社保卡激活", link);
                    }

                } else {
                    showToast("人脸认证失败");
                }
            }
        }, frontRear);
    }

    private String frontRear;

    private void createChooseWindow() {
        if (authDialog == null) {
            authDialog = new Dialog(this, R.style.MyDialogTheme);
            authDialog.show();
            Window window = authDialog.getWindow();
            window.setContentView(R.layout.dialog_choose_esicard_type);

            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);

            authDialog.getWindow().findViewById(R.id.face_identify).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    authDialog.dismiss();
                    doFaceAuth();
                }
            });
            authDialog.getWindow().findViewById(R.id.password_identify).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    authDialog.dismiss();
                    doPassAuth();
                }
            });
            authDialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(PicturePickListener);
        } else {
            authDialog.show();
        }
    }

    private void doFaceAuth() {
        ESICardManager.getInstance().enter(this, ESICardManager.Level.FACE, new EsicardCallBack() {
            @Override
            public void onBack(String authData) {
                if (!TextUtils.isEmpty(currEventId) && MyApplication.areaEntity != null) {
                    enter(currEventId, authData, ESICardManager.Level.FACE, MyApplication.areaEntity.getAreaCode());
                }
            }
        });
    }

    private void doPassAuth() {
        ESICardManager.getInstance().enter(this, ESICardManager.Level.LOGIN, new EsicardCallBack() {
            @Override
            public void onBack(String authData) {
                if (!TextUtils.isEmpty(currEventId) && MyApplication.areaEntity != null) {
                    enter(currEventId, authData, ESICardManager.Level.LOGIN, MyApplication.areaEntity.getAreaCode());
                }
            }
        });
    }

    private void doPageBack() {
        if (mWebPage.canGoBack()) {
            mWebPage.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            mWebPage.goBack();
        } else {
            finish();
        }
    }

    private void fetchLocation() {
        if (!hasAppPermissions(LocationPermissions)) {
            if (PermissionFun.shouldShowDialog(CommonWebActivity.this,
                    "您禁止了定位功能使用的位置权限，请先到设置界面开启，开启后系统将自动为您重启APP！",
                    LocationPermissions)) {
                Message msg = new Message();
                msg.obj = "{\"longitude\":\"\",\"latitude\":\"\",\"address\":\"\"}";//添加默认值
                mLocationHandler.sendMessage(msg);
                return;
            }
            setmCurrClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doLocationEvent();
                }
            });
            int fullScreenWidth = MyApplication.fullScreenWidth;
            mTipsDialog = MyDialog.createDialog(CommonWebActivity.this, fullScreenWidth * 3 / 4, "权限提示", "将向APP授权使用定位权限用于应用获取定位数据使用", "取消", "授权", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTipsDialog.dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestAppPermissions(LocationPermissions);
                    mTipsDialog.dismiss();
                }
            });
            mTipsDialog.show();
            return;
        } else {
            doLocationEvent();
        }
    }


    @SuppressLint("MissingPermission")
    private void doLocationEvent() {
        LocationManager mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        String address = "";
        if (mLocationManager != null && this.isLocationEnabled(mLocationManager)) {
            try {
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2 * 60 * 1000, 10, locationListenerBest);
                Location recent = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (recent != null) {
                    address = getAddressData(recent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showToast("请打开GPS定位");
            Message msg = new Message();
            msg.obj = "{\"longitude\":\"\",\"latitude\":\"\",\"address\":\"\"}";//添加默认值
            mLocationHandler.sendMessage(msg);
            return;
        }
        Message msg = new Message();
        if (address.equals("")) {
            msg.obj = "{\"longitude\":\"\",\"latitude\":\"\",\"address\":\"\"}";//添加默认值
        } else {
            msg.obj = address;
        }
        mLocationHandler.sendMessage(msg);
    }

    private boolean isLocationEnabled(LocationManager manager) {
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    private final LocationListener locationListenerBest = new LocationListener() {
        public void onLocationChanged(Location paramAnonymousLocation) {
            CommonWebActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                }
            });
        }

        public void onProviderDisabled(String paramAnonymousString) {
        }

        public void onProviderEnabled(String paramAnonymousString) {
        }

        public void onStatusChanged(String paramAnonymousString, int paramAnonymousInt, Bundle paramAnonymousBundle) {
        }
    };

    /**
     * 获取地址
     *
     * @param location
     * @return
     */
    private String getAddressData(Location location) {
        String address = null;
        Geocoder gc = new Geocoder(this);

        double latitude = location.getLatitude();
        double longitude = location.getLongitude();

        List<Address> locationList = null;
        try {
            locationList = gc.getFromLocation(
                    latitude,
                    longitude, 1
            );
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (locationList != null && locationList.size() > 0) {
            for (int i = 0; i < locationList.size(); i++) {
                Address ad = locationList.get(i);
                address = ad.getAddressLine(0);
            }
        }
        Map<String, String> data = new HashMap<>();
        data.put("latitude", String.valueOf(latitude));
        data.put("longitude", String.valueOf(longitude));
        data.put("address", address);
        return com.alibaba.fastjson.JSON.toJSONString(data);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebPage.canGoBack()) {
            mWebPage.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            mWebPage.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private View.OnClickListener PicturePickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (myDialog != null) {
                myDialog.dismiss();
            }
            switch (v.getId()) {
                case R.id.take_camera:
                    if (!hasAppPermissions(CameraPermissions)) {
                        if (PermissionFun.shouldShowDialog(CommonWebActivity.this,
                                "您禁止了拍照使用的相机和读写权限，请先到设置界面开启，开启后系统将自动为您重启APP！",
                                CameraPermissions)) return;
                        setmCurrClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                takeCamera();
                            }
                        });
                        int fullScreenWidth = MyApplication.fullScreenWidth;
                        mTipsDialog = MyDialog.createDialog(CommonWebActivity.this, fullScreenWidth * 3 / 4, "权限提示", "将向APP授权使用相机权限用于应用相机拍照使用", "取消", "授权", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mTipsDialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestAppPermissions(CameraPermissions);
                                mTipsDialog.dismiss();
                            }
                        });
                        mTipsDialog.show();
                        return;
                    }
                    takeCamera();
                    break;
                case R.id.take_photo:
                    if (!hasAppPermissions(FilePermissions)) {
                        if (PermissionFun.shouldShowDialog(CommonWebActivity.this,
                                "您禁止了上传照片使用的读写权限，请先到设置界面开启，开启后系统将自动为您重启APP！",
                                FilePermissions)) return;
                        setmCurrClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                takePhoto();
                            }
                        });
                        int fullScreenWidth = MyApplication.fullScreenWidth;
                        mTipsDialog = MyDialog.createDialog(CommonWebActivity.this, fullScreenWidth * 3 / 4, "权限提示", "将向APP授权使用文件存储权限用于应用文件存储使用", "取消", "授权", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mTipsDialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestAppPermissions(FilePermissions);
                                mTipsDialog.dismiss();
                            }
                        });
                        mTipsDialog.show();
                        return;
                    }
                    takePhoto();
                    break;
                case R.id.btn_cancel:
                    if (authDialog != null) {
                        authDialog.dismiss();
                    }
                    break;
                case R.id.upload_image_cancel:
                    answerFileChooserWithNothing();
                    break;
            }
        }
    };

    private class MyWebChromeClient extends WebChromeClient {
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooser(uploadMsg, "*/*");
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooser(uploadMsg, acceptType, null);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            if (myDialog == null) {
                createHeaderWindow();
            }
            myDialog.show();
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            if (mUploadMessage5 != null) {
                mUploadMessage5.onReceiveValue(null);
                mUploadMessage5 = null;
            }

            mUploadMessage5 = filePathCallback;
            if (myDialog == null) {
                createHeaderWindow();
            }
            myDialog.show();
            return true;
        }
    }

    private void takeCamera() {

        imageName = "IMAGE_" + (new SimpleDateFormat("yyyyMMddHHmmss")).format(new Date()) + ".jpg";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            imagePath = Environment.getExternalStorageDirectory() + "/" + "wonders" + "/" + "images" + "/";
            new File(imagePath).mkdirs();
        }

        if (TextUtils.isEmpty(imagePath)) {

            Toast.makeText(this, "没有存储卡", Toast.LENGTH_SHORT).show();
            return;

        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            File outFile = new File(imagePath + imageName);

            //隐式调用系统相机的时候要采用拍照后写入该文件的方法：
            // FileProvider 适配
            Uri uri = null;
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(this, "com.belvalin.scsiservicepro.file_provider", outFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                if (!outFile.exists()) {
                    outFile.createNewFile();
                }

                uri = Uri.fromFile(outFile);
            }
            //uri为自己指定的
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        startActivityForResult(intent, REQUEST_IMAGE_CAMERA);
    }

    private void takePhoto() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("image/*");
        startActivityForResult(i, REQUEST_IMAGE_PHOTO);
    }

    private void createHeaderWindow() {
        myDialog = new Dialog(this, R.style.MyDialogTheme);
        myDialog.show();
        Window window = myDialog.getWindow();
        window.setContentView(R.layout.upload_header_popupwindow);

        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        myDialog.getWindow().findViewById(R.id.take_camera).setOnClickListener(PicturePickListener);
        myDialog.getWindow().findViewById(R.id.take_photo).setOnClickListener(PicturePickListener);
        myDialog.getWindow().findViewById(R.id.upload_image_cancel).setOnClickListener(PicturePickListener);
        myDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    answerFileChooserWithNothing();
                }
                return false;
            }
        });

    }

    private boolean hasAppPermissions(final String[] permissions) {
        return checkPermissionAllGranted(permissions);
    }

    private void requestAppPermissions(final String[] mPermissionList) {
        ActivityCompat.requestPermissions(this, mPermissionList, 1);
    }

    private boolean checkPermissionAllGranted(final String[] mPermissionList) {
        boolean isAllGranted = true;
        for (String per : mPermissionList) {
            if (ContextCompat.checkSelfPermission(this, per) != 0) {
                isAllGranted = false;
                break;
            }
        }
        return isAllGranted;
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (String key : permissions) {
            PermissionFun.savePermissionFlag(this, key);
        }
        boolean isGrand = true;
        for (int granted : grantResults) {
            if (Integer.valueOf(granted) != PackageManager.PERMISSION_GRANTED) {
                isGrand = false;
                break;
            }
        }
        if (isGrand) {
            if (mCurrClickListener != null) {
                mCurrClickListener.onClick(null);
                setmCurrClickListener(null);
            }
        } else {
            showToast("此功能授权之后才能使用");
            if (Arrays.asList(permissions).contains(LocationPermissions[0])) {
                Message msg = new Message();
                msg.obj = "{\"longitude\":\"\",\"latitude\":\"\",\"address\":\"\"}";//添加默认值
                mLocationHandler.sendMessage(msg);
            } else {
                answerFileChooserWithNothing();
            }
        }
    }

    @SuppressLint("NewApi")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE_CAMERA || requestCode == REQUEST_IMAGE_PHOTO) {
            if (resultCode == RESULT_OK) {
                Uri uri = null;
                switch (requestCode) {
                    case REQUEST_IMAGE_CAMERA:
                        File file = new File(imagePath + imageName);
                        uri = FileUtil.getImageContentUri(this, file);
                        break;
                    case REQUEST_IMAGE_PHOTO:
                        uri = data.getData();
                        break;
                }
                String path = FileUtil.getRealPathFromUri(CommonWebActivity.this, uri);
                compressImageName = path.substring(path.lastIndexOf("/") + 1);
                if (TextUtils.isEmpty(imagePath) && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    imagePath = Environment.getExternalStorageDirectory() + "/wonders/images/";
                    File imageFile = new File(imagePath);
                    if (!imageFile.exists()) {
                        imageFile.mkdirs();
                    }
                }
                compressImagePath = imagePath + "compress/";
                new File(compressImagePath).mkdirs();
                Bitmap compressBitmap = null;
                try {
                    compressBitmap = FileUtil.getBitmapFormUri(this, uri);
                } catch (Exception e) {
                    e.printStackTrace();
                    compressBitmap = null;
                }
                if (compressBitmap == null) {
                    answerFileChooserWithNothing();
                    return;
                } else {
                    File compressFile = FileUtil.saveBitmap2file(compressBitmap, compressImagePath + compressImageName);
                    uri = FileUtil.getImageContentUri(this, compressFile);
                }

                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(uri);
                    mUploadMessage = null;
                }
                if (mUploadMessage5 != null) {
                    mUploadMessage5.onReceiveValue(new Uri[]{uri});
                    mUploadMessage5 = null;
                }
            } else {
                answerFileChooserWithNothing();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        CommonWebActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final boolean isHome = AntiHijackingUtil.isHome(getApplicationContext());
                final boolean isReflect = AntiHijackingUtil.isReflectScreen(getApplicationContext());

                if (!isHome && !isReflect) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            final boolean isAppForeground = AppUtil.isAppForeground(getApplicationContext());

                            if (!isAppForeground) {
                                ToastUtil.showMsg("四川人社app已转入后台运行，请确认当前操作是否安全！");
                            }
                        }
                    }, 1000);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        MemeryCatch.isOthers="";
        MemeryCatch.idcard="";
        MemeryCatch.userName="";
        MemeryCatch.phone="";
        if (mLoginDisposable != null) {
            mLoginDisposable.dispose();
        }
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (locationManager != null) {
            locationManager.removeUpdates(locationListenerBest);
        }
        super.onDestroy();
    }

    public void enter(Object itemMenu, final String authData, ESICardManager.Level level, final String areaCode) {
        String eventId = null;
        String name = null;
        String url = null;
        if (itemMenu instanceof CommonServiceMenu) {
            CommonServiceMenu menu = (CommonServiceMenu) itemMenu;
            name = menu.getName();
            eventId = String.valueOf(menu.getId());
            url = "";
        } else if (itemMenu instanceof BannerEntity) {
            BannerEntity entity = (BannerEntity) itemMenu;
            name = entity.getTitle();
            eventId = String.valueOf(entity.getEventId());
            url = ((BusinessMenuItem) itemMenu).getUrl();
        } else if (itemMenu instanceof BusinessMenuItem) {
            BusinessMenuItem menuItem = (BusinessMenuItem) itemMenu;
            name = menuItem.getName();
            eventId = menuItem.getId();
            url = "";
        } else if (itemMenu instanceof MultiServiceEntity.ServiceEntity) {
            MultiServiceEntity.ServiceEntity entity = (MultiServiceEntity.ServiceEntity) itemMenu;
            name = entity.getEventName();
            eventId = entity.getEventId();
            url = entity.getUrl();
        } else {
            eventId = (String) itemMenu;
            name = "";
            url = "";
        }
        final TreeMap params = new TreeMap();
        params.put("eventId", eventId);
        try {
            if (ESICardManager.Level.LOGIN == level) {
                JSONObject data = new JSONObject(authData);
                String busiSeq = data.getString("busiSeq");
                params.put("authBizType", "01");
                params.put("bizSeq", busiSeq);
                params.put("authType", "PWD");
            } else {
                JSONObject data = new JSONObject(authData);
                String busiSeq = data.getString("busiSeq");
                params.put("authBizType", "01");
                params.put("bizSeq", busiSeq);
                params.put("authType", "FACE");
            }
        } catch (JSONException e) {
            ToastUtil.showMsg("解析错误");
        }
        final String finalName = name;
        final String finalUrl = url;


        //判断身份信息
        UserBean user = LocalData.getUser(AppContext.getInstance());
        TreeMap<String, Object> queryParams = new TreeMap<>();
        queryParams.put("idcard", CommonTool.decodeToString(user.getIdcard()));
        queryParams.put("name", CommonTool.decodeToString(user.getName()));
        new ESICardStateQueryRequestImpl(queryParams, new OnResponseListener() {
            @Override
            public void onSuccess(Enum action, Object response) {
                EsicardInfoEntity entity = (EsicardInfoEntity) response;
                if ("0".equals(entity.getCode())) {
                    params.put("areaCode", entity.getCardCode());
                    params.put("frontRear", frontRear);
                    authResultCheck(params, finalUrl, finalName, areaCode);
                } else {
                    final LoadingErrorDialog loadingErrorDialog = new LoadingErrorDialog(BaseActivity.mContext, "提示", entity.getMsg());
                    loadingErrorDialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadingErrorDialog.dismiss();
                        }
                    });
                    loadingErrorDialog.setCancelable(false);
                    loadingErrorDialog.show();
                }
            }

            @Override
            public void onFailed(ErrorBody error) {
                final LoadingErrorDialog loadingErrorDialog = new LoadingErrorDialog(BaseActivity.mContext, "提示", error.getMessage());
                loadingErrorDialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadingErrorDialog.dismiss();
                    }
                });
                loadingErrorDialog.setCancelable(false);
                loadingErrorDialog.show();
            }
        }).onStart();
    }

    private void authResultCheck(TreeMap params, final String url, final String name, final String areaCode) {
        new ESICardAuthCheckRequestImpl(params, new OnResponseListener() {
            @Override
            public void onSuccess(Enum action, Object data) {
                String msg = (String) data;
                JSONObject object = null;
                try {
                    object = new JSONObject(msg);
                    String eventUrl = object.getString("url");
                    if (!"".equals(eventUrl)) {
                        toHtmlMenu(name, url, eventUrl, areaCode);
                    } else {
                        String jsFunction = object.getString("jsFunction");
                        mWebPage.loadUrl("javascript:+" + jsFunction);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showMsg("解析错误");
                }

            }

            @Override
            public void onFailed(ErrorBody error) {
                ToastUtil.showMsg(error.getMessage());
            }
        }).onStart();
    }

    private static void toHtmlMenu(String name, String link, String url, String areaCode) {
        String token = LocalData.getUserToken(AppContext.getInstance());
        if (TextUtils.isEmpty(link)) {
            String finalUrl = "https://portal.example/app/inf/toHtml.do?token=TOKEN&areaCode=AREACODE&url=GOALURL";
            finalUrl = finalUrl.replace("AREACODE", areaCode);
            finalUrl = finalUrl.replace("TOKEN", token);
            finalUrl = finalUrl.replace("GOALURL", url);
            WebSkipUtils.enter(AppManager.getInstance().getCurrActivity(), name, finalUrl);
        } else {
            String finalUrl = link;
            finalUrl = finalUrl + "&token=" + token + "&areaCode=" + areaCode;
            WebSkipUtils.enter(AppManager.getInstance().getCurrActivity(), name, finalUrl);
        }
    }
}
