/*
 * Runs a login with the electronic social-security card. After the privacy box is ticked, the auth
 * button validates name and ID number and checks camera and storage permissions, then
 * ESICardManager runs a face check whose JSON result toLogin sends as an ESICardLoginRequestImpl.
 * onSuccess then steps through the flow by presenter tag: it stores the returned token, requests
 * user info, and either finishes the login or opens the city list when the saved user has no
 * aab301. An AreaEntity arriving on RxBus triggers the aab301 update, whose reply also ends in
 * loginSuccess. onPause shows a warning toast when the app has moved to the background.
 */
package com.belvalin.scsiservicepro.controller.sicard;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.network.retrofit.manage.RxBus;
import com.belvalin.baseframework.base.pojo.LoginBean;
import com.belvalin.baseframework.base.pojo.UserBean;
import com.belvalin.baseframework.base.utils.AppContext;
import com.belvalin.baseframework.base.utils.AppManager;
import com.belvalin.baseframework.base.utils.AppUtil;
import com.belvalin.baseframework.base.utils.KeyboardUtil;
import com.belvalin.baseframework.base.utils.ToastUtil;
import com.belvalin.baseframework.ui.base.CustomTitleBaseActivity;
import com.belvalin.baseframework.ui.view.scene.dialog.MyDialog;
import com.belvalin.scsiservicepro.MyApplication;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.common.funs.PermissionFun;
import com.belvalin.scsiservicepro.common.funs.UserFun;
import com.belvalin.scsiservicepro.common.funs.esicard.ESICardManager;
import com.belvalin.scsiservicepro.common.funs.esicard.EsicardCallBack;
import com.belvalin.scsiservicepro.common.funs.esicard.EsicardResult;
import com.belvalin.scsiservicepro.common.funs.gesture.GestureStateChangeListener;
import com.belvalin.scsiservicepro.common.funs.gesture.GestureUnlock;
import com.belvalin.scsiservicepro.common.funs.gesture.GestureUnlockActivity;
import com.belvalin.scsiservicepro.common.funs.gesture.GestureUtils;
import com.belvalin.scsiservicepro.common.utils.AntiHijackingUtil;
import com.belvalin.scsiservicepro.common.utils.CommonTool;
import com.belvalin.scsiservicepro.controller.DialogUtils;
import com.belvalin.scsiservicepro.controller.common.letterarray.AreaCityListActivity;
import com.belvalin.scsiservicepro.controller.entrance.EntranceActivity;
import com.belvalin.scsiservicepro.controller.home.MainActivity;
import com.belvalin.scsiservicepro.controller.web.CommonWebActivity;
import com.belvalin.scsiservicepro.controller.web.WebSkipUtils;
import com.belvalin.scsiservicepro.entity.common.AreaEntity;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.common.UpdateAab301RequestImpl;
import com.belvalin.scsiservicepro.presenter.user.ESICardLoginRequestImpl;
import com.belvalin.scsiservicepro.service.JPushManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SICardLoginActivity extends CustomTitleBaseActivity implements OnResponseListener {

    @Bind(R.id.edit_name)
    EditText mEditName;
    @Bind(R.id.edit_idcard)
    EditText mEditIdcard;
    @Bind(R.id.privacy_box)
    CheckBox mPrivacyBox;

    /**
     * 提示弹窗
     */
    MyDialog mTipsDialog;
    /**
     * Dialog width is three quarters of the screen width, multiplied before the integer division:
     * 1080 gives 3240 / 4 = 810.
     */
    int width = MyApplication.fullScreenWidth * 3 / 4;

    /**
     * Every entry must be granted before the face check starts, and the tips dialog requests this
     * same array with request code 909.
     */
    private final String[] CameraPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * The last area received from RxBus; the REQUEST_UPDATE_AAB301 branch of onSuccess reads its
     * area code.
     */
    private AreaEntity esicardArea;
    /**
     * Kept so onDestroy can dispose the subscription.
     */
    private Disposable areaDisposable;

    public static void toActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SICardLoginActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is built once and reused by toCheck. The positive button requests the
        // permissions and the negative one only closes the dialog.
        mTipsDialog = MyDialog.createDialog(this, width,
                "权限提示",
                "将向APP授权使用相机，以及存储权限用于扫码功能使用",
                "取消", "授权",
                new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTipsDialog.dismiss();
            }
        },
                new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityCompat.requestPermissions(SICardLoginActivity.this, CameraPermissions, 909);
                mTipsDialog.dismiss();
            }
        });
    }

    @Override
    protected void setTitleStyle() {
        setDefaultTitle("电子社保卡登录");
        setLeftShortcut(-1, null);
        setImmersiveResource(getResources().getColor(R.color.base_color), false);
    }

    @Override
    protected void setContentView() {
        // ButterKnife.bind must come after setContentView, because the binder looks up views in
        // the layout that was just inflated.
        setContentView(R.layout.activity_sicard_login);
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        registerRxBusEvent();
        // The box is reset to unchecked here, so the user must tick it before btn_auth does
        // anything.
        mPrivacyBox.setChecked(false);
    }

    @SuppressLint("CheckResult")
    private void registerRxBusEvent() {
        // Every non-null AreaEntity posted on the bus while this screen is open is kept in
        // esicardArea and sent as aab301; the REQUEST_UPDATE_AAB301 branch of onSuccess reads that
        // field back. Null entities are ignored.
        areaDisposable = RxBus.getDefault().toObservable(AreaEntity.class).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<AreaEntity>() {
                    @Override
                    public void accept(AreaEntity entity) throws Exception {
                        // isFinishing keeps an area posted while the screen is closing from
                        // starting an update request.
                        if (entity != null && !isFinishing()) {
                            esicardArea = entity;
                            TreeMap<String, Object> treeMap = new TreeMap<>();
                            treeMap.put("aab301", entity.getAreaCode());
                            new UpdateAab301RequestImpl(treeMap, SICardLoginActivity.this).onStart();
                        }
                    }
                });
    }

    /**
     * Checks run in order (empty name, empty ID, then length) and stop at the first failure. For
     * example, an 18-character ID passes and a 16-character one shows the format toast.
     */
    private void toCheck() {
        String name = mEditName.getText().toString().trim();
        String idcard = mEditIdcard.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            showToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(idcard)) {
            showToast("请输入身份证号");
            return;
        }
        if (idcard.length() != 15 && idcard.length() != 18) {
            showToast("请输入正确的身份证号码");
            return;
        }

        // The bean carries the typed name and ID into the face check.
        UserBean bean = new UserBean();
        bean.setName(name);
        bean.setIdcard(idcard);

        //检测相机的权限
        if (!hasAppPermissions(CameraPermissions)) {
            // When shouldShowDialog returns true, toCheck stops here. Otherwise the tips dialog is
            // shown unless it is already visible, so repeated taps do not open a second one.
            boolean dialog = PermissionFun.shouldShowDialog(this,
                    "您禁止了扫一扫功能使用的相机和读写权限，请先到设置界面开启，开启后系统将自动为您重启APP！",
                    CameraPermissions);
            if (dialog) {
                return;
            }
            // 提示APP获取权限
            if (!mTipsDialog.isShowing()) {
                mTipsDialog.show();
            }
        } else {
            // The face-level check starts only when all permissions are granted. Its callback
            // string is the JSON that toLogin parses.
            ESICardManager.getInstance().enter(this, ESICardManager.Level.FACE, bean, new EsicardCallBack() {
                @Override
                public void onBack(String string) {
                    toLogin(string);
                }
            });
        }
    }

    private boolean hasAppPermissions(String[] permissions) {
        return checkPermissionAllGranted(permissions);
    }

    /**
     * Returns false at the first permission that is not granted; an empty array returns true.
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // 只要有一个权限没有被授予, 则直接返回 false
                return false;
            }
        }
        return true;
    }

    /**
     * Name and ID are read again from the fields instead of being taken from the bean passed to
     * the face check.
     */
    private void toLogin(String esicardJson) {
        String name = mEditName.getText().toString().trim();
        String idcard = mEditIdcard.getText().toString().trim();
        Gson gson = new Gson();
        EsicardResult esicardResult = gson.fromJson(esicardJson, EsicardResult.class);
        TreeMap<String, Object> map = new TreeMap<>();
        // The area code comes from the face-check result's aab301, not from the user's saved data.
        map.put("areaCode", esicardResult.getAab301());
        map.put("authBizType", "03");
        map.put("authType", "FACE");
        map.put("name", name);
        map.put("siNo", idcard);
        try {
            // 自助认证的任务流水号
            JSONObject json = new JSONObject(esicardJson);
            map.put("bizSeq", json.getString("busiSeq"));
        } catch (JSONException e) {
            map.put("bizSeq", "");
        }

        // Matched by dismissLoading at the start of onSuccess and onFailed.
        showLoading();
        new ESICardLoginRequestImpl(map, this).onStart();
    }

    /**
     * Shows the reminder toast itself, so the caller only needs to return on false.
     */
    private boolean isPrivacyCheckSuccess() {
        if (mPrivacyBox.isChecked()) {
            return true;
        } else {
            showToast("请先阅读用户隐私权政策");
            return false;
        }
    }

    private void updateData(String result) {
        //保存用户信息
        UserBean userBean = UserFun.saveUser(this, result);
        if (TextUtils.isEmpty(userBean.getAab301())) {
            startActivity(new Intent(this, AreaCityListActivity.class));
        } else {
            loginSuccess(userBean);
        }
    }

    private void loginSuccess(UserBean userBean) {
        showToast("登录成功");
        // Login data is saved and the push alias is set before any dialog, so both survive
        // whichever gesture choice follows.
        saveLoginData(userBean);
        JPushManager.setUser(userBean.getUserId());
        // The user is posted on RxBus only when a CommonWebActivity is in the activity stack.
        if (AppManager.getInstance().isExist(CommonWebActivity.class)) {
            RxBus.getDefault().post(userBean);
        }
        // Both dialog buttons store flag "0" and finish the screen. "开启" also starts gesture
        // creation, and the flag becomes "1" only when that listener reports state "1".
        if (!GestureUtils.isGestureLockSet(SICardLoginActivity.this)) {
            //用户还未设置手势密码
            DialogUtils.showDoubleButtonDialog(SICardLoginActivity.this,
                    "提示", "为保证您的账户安全，是否开启手势密码", "暂不开启",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            GestureUtils.saveGestureFlag(SICardLoginActivity.this, "0");
                            loginSuccessFinish();
                        }
                    },
                    "开启",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            GestureUtils.saveGestureFlag(SICardLoginActivity.this, "0");
                            loginSuccessFinish();
                            // The application context is passed because this activity has already
                            // called finish in loginSuccessFinish.
                            GestureUnlock.getInstance().createGestureUnlock(AppContext.getInstance(), new GestureStateChangeListener() {
                                @Override
                                public void onStateChanged(String state) {
                                    if ("1".equals(state)) {
                                        GestureUtils.saveGestureFlag(AppContext.getInstance(), "1");
                                    }
                                }
                            });
                        }
                    });
        } else {
            //用户开启了手势密码
            loginSuccessFinish();
        }
    }

    private void loginSuccessFinish() {
        // MainActivity is started only when it is not already in the stack. The gesture-unlock and
        // entrance screens are then closed along with this one.
        if (!AppManager.getInstance().isExist(MainActivity.class)) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        AppManager.getInstance().finishActivity(GestureUnlockActivity.class);
        AppManager.getInstance().finishActivity(EntranceActivity.class);
        finish();
    }

    /**
     * 保存登录信息
     */
    private void saveLoginData(UserBean user) {
        LoginBean loginBean = new LoginBean();
        // Only the encoded username is stored. The password is set to empty because this
        // face-check flow has none to save.
        loginBean.setUsername(CommonTool.encodeToString(user.getUsername()));
        loginBean.setPassword("");
        loginBean.setLoginState(true);
        LocalData.setLoginData(this, loginBean);
    }

    private void toPrivacyHtml() {
        // The current stored token goes into the privacy page URL as its token query parameter.
        String token = LocalData.getUserToken(this);
        String url = "https://www.hrss-portal.example/scggfwApp/inf/toHtml.do"
                + "?token=" + token
                + "&url=/user/user/toUserPrivacy.do";
        WebSkipUtils.enter(this, "用户隐私权政策", url);
    }

    @OnClick({R.id.btn_auth, R.id.policy_txt})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_auth:
                // Clicks on the auth button stop here until the privacy box is ticked. The
                // keyboard is hidden before any validation toast from toCheck appears.
                if (!isPrivacyCheckSuccess()) {
                    return;
                }
                KeyboardUtil.hideSoftKeyboard(this, v);
                toCheck();
                break;
            case R.id.policy_txt:
                toPrivacyHtml();
                break;
        }
    }

    @Override
    public void onSuccess(Enum tag, Object result) {
        // Runs for every tag; each step that sends another request calls showLoading again.
        dismissLoading();
        if (PresenterEnum.REQUEST_ESICARD_LOGIN == tag) {
            String msg = (String) result;
            UserBean userBean;
            String code = null;
            String notice = null;
            // optString gives "" for a missing code or msg. A missing token makes getString throw,
            // which leaves an empty UserBean that is never saved.
            try {
                JSONObject jsonObject = new JSONObject(msg);
                code = jsonObject.optString("code");
                notice = jsonObject.optString("msg");
                String token = jsonObject.getString("token");
                userBean = new UserBean();
                userBean.setToken(token);
                userBean.setIsNotific("1");
                LocalData.setUser(this, userBean);
            } catch (JSONException e) {
                userBean = new UserBean();
            }
            // Code "0009" first shows the server's msg and fetches user info only after the user
            // confirms. Any other code, including null after a parse failure, fetches it at once.
            if ("0009".equals(code)) {
                DialogUtils.showSingleDialog(this, "提示",
                        notice, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                showLoading();
                                UserFun.getInfoRequest(SICardLoginActivity.this);
                            }
                        });
            } else {
                showLoading();
                UserFun.getInfoRequest(this);
            }
        } else if (tag == PresenterEnum.REQUEST_GET_INFO) {
            dismissLoading();
            updateData((String) result);
        } else if (tag == PresenterEnum.REQUEST_UPDATE_AAB301) {
            // The saved user gets its aab301 from esicardArea, which the RxBus consumer set just
            // before sending this request.
            UserBean userBean = LocalData.getUser(this);
            userBean.setAab301(esicardArea.getAreaCode());
            LocalData.setUser(this, userBean);
            loginSuccess(userBean);
        }
    }

    @Override
    public void onFailed(ErrorBody body) {
        // Every failed request ends the spinner and shows the error body's message; no retry is
        // made.
        dismissLoading();
        showToast(body.getMessage());
    }

    @Override
    protected void onDestroy() {
        // areaDisposable is set only once registerRxBusEvent has run.
        if (areaDisposable != null) {
            areaDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The background check runs only when AntiHijackingUtil reports neither isHome nor
                // isReflectScreen.
                boolean runingForeground = AntiHijackingUtil.isHome(getApplicationContext());
                boolean isReflect = AntiHijackingUtil.isReflectScreen(getApplicationContext());
                if (!runingForeground && !isReflect) {
                    // This runs on the UI thread, so the Handler posts to the main looper. The
                    // one-second delay lets the foreground state settle before it is read.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 判断APP是否运行在前台
                            if (!AppUtil.isAppForeground(getApplicationContext())) {
                                ToastUtil.showMsg("四川人社app已转后台运行，请确认电子社保卡帐号输入是否安全！");
                            }
                        }
                    }, 1000);
                }
            }
        });
    }
}
