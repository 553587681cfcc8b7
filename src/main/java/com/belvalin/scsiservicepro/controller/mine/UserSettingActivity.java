/*
 * Settings screen whose menu click positions 0 to 9 are each mapped to an action. The password,
 * phone, feedback, privacy, share and about rows open web pages through WebSkipUtils, with the
 * stored token in the query. The notification row toggles the user's isNotific flag together with
 * the push service. Other rows open security settings, clear local and server caches, or start
 * account deactivation. Replies to the version check, the cache clear and deactivation arrive in
 * this activity's onSuccess and onFailed, which dispatch on the request enum; logout uses its own
 * listener.
 */
package com.belvalin.scsiservicepro.controller.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.baseframework.base.listener.OnMenuItemClickListener;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.network.retrofit.manage.RxBus;
import com.belvalin.baseframework.base.pojo.LabelBean;
import com.belvalin.baseframework.base.pojo.UserBean;
import com.belvalin.baseframework.base.utils.AppUtil;
import com.belvalin.baseframework.base.utils.CacheUtil;
import com.belvalin.baseframework.base.utils.StringUtil;
import com.belvalin.baseframework.base.utils.ToastUtil;
import com.belvalin.baseframework.ui.base.CustomTitleBaseActivity;
import com.belvalin.baseframework.ui.view.scene.dialog.MyDialog;
import com.belvalin.baseframework.ui.view.scene.listview.CustomLabelListView;
import com.belvalin.scsiservicepro.MyApplication;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.common.data.DataFactory;
import com.belvalin.scsiservicepro.common.data.history.LocalAreaUtils;
import com.belvalin.scsiservicepro.common.data.history.SearchHistoryUtils;
import com.belvalin.scsiservicepro.common.funs.fingerprint.FingerprintManager;
import com.belvalin.scsiservicepro.common.funs.gesture.GestureUtils;
import com.belvalin.scsiservicepro.common.utils.AutoUpdater;
import com.belvalin.scsiservicepro.common.utils.CacheDataManager;
import com.belvalin.scsiservicepro.controller.home.MainActivity;
import com.belvalin.scsiservicepro.controller.web.WebSkipUtils;
import com.belvalin.scsiservicepro.entity.common.AppVersionEntity;
import com.belvalin.scsiservicepro.entity.common.AreaEntity;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.common.ClearServerCacheRequestImpl;
import com.belvalin.scsiservicepro.presenter.common.GetAppVersionInsideRequestImpl;
import com.belvalin.scsiservicepro.presenter.user.UserLogoutRequestImpl;
import com.belvalin.scsiservicepro.presenter.user.UserWrittenOffRequestImpl;
import com.belvalin.scsiservicepro.service.JPushManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心-用户设置
 */

public class UserSettingActivity extends CustomTitleBaseActivity implements OnResponseListener {

    @Bind(R.id.setting_menu)
    CustomLabelListView mSettingMenu;
    /**
     * Assigned by both suggestUpdate and showWrittenOffDialog; their button listeners read this
     * field when clicked, so they dismiss whichever dialog was assigned last.
     */
    MyDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setTitleStyle() {
        setDefaultTitle(getResources().getString(R.string.setting));

        setLeftShortcut(-1, null);
        setImmersiveResource(getResources().getColor(R.color.base_color), false);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_user_setting);
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        // Positions in the click switch below follow the order of this list; row 2 is the
        // notification toggle.
        final List<LabelBean> settingLabels = DataFactory.getSettingMenuList();
        mSettingMenu.setMenuList(settingLabels);
        final UserBean loginUser = LocalData.getUser(this);
        // Only "1" shows the switch as on; any other value, including null, shows it as off.
        if ("1".equals(loginUser.getIsNotific())) {
            mSettingMenu.setCheckIcon(2, R.drawable.icon_scroll_open);
        } else {
            mSettingMenu.setCheckIcon(2, R.drawable.icon_scroll_close);
        }

        mSettingMenu.setOnMenuClickListener(new OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position) {
                switch (position) {
                    case 0:// 修改密码
                        toHtml5Page("修改密码", "/user/user/toPasswordUpdate.do");
                        break;
                    case 1:// 修改手机号
                        toHtml5Page("修改手机号", "/user/user/toPhoneUpdate.do");
                        break;

                    case 2:// 通知提醒
                        // Turning off writes "2" and stops push; turning on writes "1", resumes
                        // push and registers this user's id with it, so the icon, the flag and the
                        // push state change together.
                        if ("1".equals(loginUser.getIsNotific())) {
                            mSettingMenu.setCheckIcon(2, R.drawable.icon_scroll_close);
                            loginUser.setIsNotific("2");

                            JPushManager.stop();
                        } else {
                            mSettingMenu.setCheckIcon(2, R.drawable.icon_scroll_open);
                            loginUser.setIsNotific("1");

                            JPushManager.resume();
                            JPushManager.setUser(loginUser.getUserId());
                        }
                        // The same loginUser object is captured for every click, so each toggle
                        // flips from the value written by the previous one.
                        LocalData.setUser(UserSettingActivity.this, loginUser);

                        break;

                    case 3:// 安全设置
                        startActivity(new Intent(UserSettingActivity.this, SecuritySettingActivity.class));
                        break;

                    case 4:// 清除缓存
                        // Local caches are cleared first. The server request then runs with no
                        // parameters, and its reply reaches this activity's onSuccess, which only
                        // dismisses loading unless the enum matches a handled one.
                        clearCache();

                        // 后台清除
                        new ClearServerCacheRequestImpl(null, UserSettingActivity.this).onStart();
                        break;

                    case 5: // 意见反馈
                        toHtml5Page("意见反馈", "/opinion/toOpinion.do");
                        break;

                    case 6: // 隐私权政策
                        toPrivacyHtml();
                        break;

                    case 7: // 分享
                        toShareHtml();
                        break;

                    case 8: // 关于
                        toAboutHtml();
                        break;

                    case 9: // 注销
                        showWrittenOffDialog();
                        break;

                }
            }
        });
    }

    /**
     * The query carries the token, the target path and the app version name; unlike toHtml5Page it
     * needs no area code.
     */
    private void toAboutHtml() {
        // 获取token
        String url = "?token=" + LocalData.getUserToken(this) + "&url=/business/toAbout.do&version=" + AppUtil.getAppVersionName();
        WebSkipUtils.enter(this, "关于", "https://portal.example/scggfwApp/inf/toHtml.do" + url);
    }

    /**
     * Same token-plus-path query as the about page, without the version.
     */
    private void toPrivacyHtml() {
        // 获取token
        String url = "?token=" + LocalData.getUserToken(this) + "&url=/user/user/toUserPrivacy.do";
        WebSkipUtils.enter(this, "用户隐私权政策", "https://portal.example/scggfwApp/inf/toHtml.do" + url);

    }

    private void toShareHtml() {
        // 获取token
        String url = "?token=" + LocalData.getUserToken(this) + "&url=/business/toShare.do";
        WebSkipUtils.enter(this, "分享", "https://portal.example/scggfwApp/inf/toHtml.do" + url);
    }

    /**
     * Width is three quarters of the full screen width using integer division, for example 1080 *
     * 3 / 4 = 810. The first listener only dismisses; the second dismisses and then opens url.
     */
    private void suggestUpdate(String message, final String url) {
        dialog = MyDialog.createDialog(this, MyApplication.fullScreenWidth * 3 / 4,
                getString(R.string.update_title), message,
                getString(R.string.update_cancel), getString(R.string.update_now),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        doUpdate(url);
                    }
                });
        dialog.show();
    }

    private void doAppVersion() {
        TreeMap<String, Object> postParam = new TreeMap<>();
        // clientDevice is sent as "1"; the loading state started here ends in onSuccess or
        // onFailed.
        postParam.put("clientDevice", "1");

        showLoading();
        new GetAppVersionInsideRequestImpl(postParam, this).onStart();
    }

    /**
     * Hands the address to whatever app handles ACTION_VIEW for it; startActivity throws
     * ActivityNotFoundException when none does.
     */
    private void doUpdate(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    private void toHtml5Page(String title, String path) {
        // With no area selected the call returns silently, so rows 0, 1 and 5 do nothing until an
        // area is set.
        if (MyApplication.areaEntity == null) {
            return;
        }

        String token = LocalData.getUserToken(this);
        // Placeholders are filled in turn: AREACODE, then TOKEN, then GOALURL. For the path
        // /opinion/toOpinion.do the query ends with url=/opinion/toOpinion.do. A null area code or
        // token makes String.replace throw NullPointerException.
        WebSkipUtils.enter(this, title, "https://portal.example/scggfwApp/inf/toHtml.do" + "?token=TOKEN&areaCode=AREACODE&url=GOALURL"
                .replace("AREACODE", MyApplication.areaEntity.getAreaCode())
                .replace("TOKEN", token)
                .replace("GOALURL", path));
    }

    private String displayCacheSize() {
        // Falls back to the empty string when reading the cache size throws.
        String size = "";
        try {
            size = CacheUtil.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    private void clearCache() {
        // 地区缓存
        LocalAreaUtils.clearLocalArea(this);

        // 用户数据缓存
        CacheUtil.clearAllCache(this);

        // If the disk cache clear throws, the method returns early without the success toast or
        // the area event, even though the two earlier clears have already run.
        try {// 磁盘级缓存
            CacheDataManager.clearAllCache(this);
        } catch (Exception e) {
            return;
        }

        showToast("清理成功");

        // A freshly constructed AreaEntity is posted on the RxBus, so subscribers to AreaEntity
        // events are notified after the area cache is cleared.
        AreaEntity empty = new AreaEntity();
        RxBus.getDefault().post(empty);
    }

    private void showWrittenOffDialog() {
        // The first listener dismisses the dialog and calls writeOff; the second only dismisses.
        dialog = MyDialog.createDialog(this, MyApplication.fullScreenWidth * 3 / 4,
                getString(R.string.write_off_title), getString(R.string.write_off_remind),
                getString(R.string.confirm), getString(R.string.cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        writeOff();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    private void writeOff() {
        // The loading shown here ends in onSuccess or onFailed, which receive the deactivation
        // reply.
        showLoading();
        // 后台销毁
        new UserWrittenOffRequestImpl(null, this).onStart();
    }

    private void showDialog() {
        // Confirm calls doQuitRequest, and either outcome of that request ends in quit().
        MyDialog.createDefaultDialog(this, MyApplication.fullScreenWidth * 3 / 4,
                getString(R.string.quit_title), getString(R.string.confirm_quit_tip),
                getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 后台退出
                        doQuitRequest();
                    }
                }).show();
    }

    private void quit() {
        // Clears the stored login, then opens MainActivity with action "action_quit" and stops
        // push.
        dismissLoading();
        LocalData.logout(this);

        showToast("退出成功");

        Intent intent = new Intent(this, MainActivity.class);
        intent.setAction("action_quit");
        startActivity(intent);
        // 推送退出
        JPushManager.stop();
    }

    /**
     * Entry point for logout; the view argument is ignored and only the confirmation dialog is
     * shown.
     */
    public void doQuit(View view) {
        showDialog();
    }

    private void doQuitRequest() {
        // Uses its own listener instead of the activity, so logout replies never reach the
        // activity's onSuccess. quit() runs on success and on failure alike, so the local logout
        // happens even when the server call fails.
        new UserLogoutRequestImpl(null, new OnResponseListener() {
            @Override
            public void onSuccess(Enum requestEnum, Object obj) {
                quit();
            }

            @Override
            public void onFailed(ErrorBody errorBody) {
                quit();
            }
        }).onStart();
    }

    @Override
    public void onSuccess(Enum requestEnum, Object obj) {
        dismissLoading();
        if (requestEnum == PresenterEnum.GET_APPVERSION_INSIDE) {
            AppVersionEntity appVersionEntity = (AppVersionEntity) obj;

            // 版本号比较
            String localVersion = AppUtil.getAppVersionName();
            // Update handling runs only when the server's version compares greater than the local
            // version name; otherwise a toast says the app is already current.
            if (StringUtil.compare(appVersionEntity.getAppVersion(), localVersion) > 0) {
                try {
                    // 检查更新
                    if (Build.VERSION.SDK_INT >= 23) {
                        // If any permission is missing, the whole list is requested with request
                        // code 100, not just the missing ones; when all are granted, AutoUpdater
                        // checks the download URL with the isMust flag.
                        String[] mPermissionList = new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.ACCESS_WIFI_STATE,
                                Manifest.permission.INTERNET
                        };

                        // 收集尚未授予的权限
                        List<String> mRequestList = new ArrayList<>();
                        for (int i = 0; i < mPermissionList.length; i++) {
                            if (ActivityCompat.checkSelfPermission(this, mPermissionList[i]) != PackageManager.PERMISSION_GRANTED) {
                                mRequestList.add(mPermissionList[i]);
                            }
                        }
                        if (mRequestList.size() > 0) {
                            // 用户未允许，需要向用户要权限
                            ActivityCompat.requestPermissions(this, mPermissionList, 100);
                        } else {
                            // 用户已允许该权限，自动更新
                            AutoUpdater autoUpdater = new AutoUpdater(this);
                            //更新检查
                            autoUpdater.CheckUpdate(appVersionEntity.getDownloadUrl(), appVersionEntity.getIsMust());
                        }
                    }
                } catch (Exception ex) {
                    // Any exception in the update path is shown as a toast with its message
                    // instead of propagating.
                    Toast.makeText(this, "自动更新异常：" + ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                // 消息提示 版本更新
                ToastUtil.showMsg("当前版本已经是最新版本");
            }

        } else if (requestEnum == PresenterEnum.REQUEST_USER_WRITTEN_OFF) {// 销户
            // Here obj is a raw JSON string; optString yields "" for absent keys, so a reply
            // without a code falls to the else branch.
            String data = (String) obj;
            try {
                JSONObject json = new JSONObject(data);
                String code = json.optString("code");
                String msg = json.optString("msg");
                if ("0".equals(code)) {
                    // On code "0", gesture, fingerprint, search history, local area and all
                    // LocalData are cleared before returning to MainActivity with action_quit.
                    GestureUtils.clearGesture(this);
                    FingerprintManager.clear(this);
                    SearchHistoryUtils.clearValues(this);
                    LocalAreaUtils.clearLocalArea(this);
                    LocalData.clearAll(this);

                    showToast("注销成功");

                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setAction("action_quit");
                    startActivity(intent);
                } else {
                    showToast(msg);
                }
            } catch (JSONException e) {
                // Malformed JSON shows a parse-error toast instead of crashing.
                e.printStackTrace();
                showToast("数据解析错误");
            }
        }
    }

    @Override
    public void onFailed(ErrorBody errorBody) {
        // Shared by the version check, the server cache clear and the deactivation request: it
        // ends loading and toasts the error message.
        dismissLoading();
        showToast(errorBody.getMessage());
    }
}
