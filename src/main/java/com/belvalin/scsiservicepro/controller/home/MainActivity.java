/*
 * Hosts the app's four main tabs and runs the startup sequence behind them. doEvent fills the tab
 * menu, adds the fragments in tab order and selects tab 0. doOthers then walks the
 * all-files-access prompt on Android 11+ and the privacy-policy screen before doProvinceArea
 * requests the area list. When that list arrives in onSuccess, getCurrentArea picks a stored area
 * or falls back to setAreaData, and RxBus AreaEntity events take a similar path later.
 * onRequestPermissionsResult and onActivityResult resume flows paused for permission or settings
 * screens, while switchFragment, onNewIntent and onResume share currentFragment and currentIndex
 * to track the visible tab.
 */
package com.belvalin.scsiservicepro.controller.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.baseframework.base.listener.OnBottomMenuClickListener;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.network.retrofit.manage.RxBus;
import com.belvalin.baseframework.base.pojo.MenuBean;
import com.belvalin.baseframework.base.utils.AppUtil;
import com.belvalin.baseframework.base.utils.CacheUtil;
import com.belvalin.baseframework.base.utils.StringUtil;
import com.belvalin.baseframework.ui.base.BaseFragment;
import com.belvalin.baseframework.ui.base.TransparentStatusActivity;
import com.belvalin.baseframework.ui.view.component.menu.MainTabMenu;
import com.belvalin.baseframework.ui.view.scene.dialog.MyDialog;
import com.belvalin.scsiservicepro.MemeryCatch;
import com.belvalin.scsiservicepro.MyApplication;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.common.data.DataFactory;
import com.belvalin.scsiservicepro.common.data.history.LocalAreaUtils;
import com.belvalin.scsiservicepro.common.funs.LoginUtils;
import com.belvalin.scsiservicepro.common.funs.PermissionFun;
import com.belvalin.scsiservicepro.common.funs.UserFun;
import com.belvalin.scsiservicepro.common.funs.esicard.ESICardManager;
import com.belvalin.scsiservicepro.common.utils.AutoUpdater;
import com.belvalin.scsiservicepro.common.utils.CommonTool;
import com.belvalin.scsiservicepro.common.utils.FileUtil;
import com.belvalin.scsiservicepro.common.utils.LocationUtils;
import com.belvalin.scsiservicepro.controller.entrance.EntranceActivity;
import com.belvalin.scsiservicepro.controller.entrance.PollicyDialogActivity;
import com.belvalin.scsiservicepro.controller.home.fragment.BusinessFragment;
import com.belvalin.scsiservicepro.controller.home.fragment.HomeFragment;
import com.belvalin.scsiservicepro.controller.home.fragment.MineFragment;
import com.belvalin.scsiservicepro.controller.home.fragment.SINewsFragment;
import com.belvalin.scsiservicepro.controller.web.WebSkipUtils;
import com.belvalin.scsiservicepro.entity.common.AppVersionEntity;
import com.belvalin.scsiservicepro.entity.common.AreaEntity;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.common.GetAppVersionInsideRequestImpl;
import com.belvalin.scsiservicepro.presenter.common.GlobalMessageRequestImpl;
import com.belvalin.scsiservicepro.presenter.common.ProvinceAreaRequestImpl;

import hc.mhis.paic.com.essclibrary.EsscSDK;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends TransparentStatusActivity implements OnResponseListener {
    /**
     * Filled by the generated view binder when ButterKnife.bind runs in setContentView; it is null
     * before that.
     */
    @Bind(R.id.main_tab_menu)
    MainTabMenu mMainTabMenu;

    // 页面
    BaseFragment currentFragment;
    /**
     * The four fragments are created once with the activity and reused: switchFragment shows and
     * hides these same instances instead of recreating them.
     */
    HomeFragment homeFragment = new HomeFragment();
    BusinessFragment serviceFragment = new BusinessFragment();
    SINewsFragment newsFragment = new SINewsFragment();
    MineFragment mineFragment = new MineFragment();

    /**
     * Holds the fragments in tab order (home 0, business 1, news 2, mine 3), so a menu index is
     * used directly as a list index; it stays empty until initUI runs.
     */
    List<BaseFragment> fragmentList = new ArrayList<>();
    /**
     * Index of the last tab the user asked for. After a tap on tab 3 while logged out it holds 3
     * while currentFragment is still another tab, and onResume resolves that state.
     */
    int currentIndex;

    //双击退出程序
    long exitTime = 0;
    /**
     * Shared by forceUpdate and suggestUpdate; the button listeners dismiss whichever of the two
     * dialogs was created last.
     */
    MyDialog dialog;
    private MyDialog mAllFileTipsDialog;
    /**
     * Request code for the location-settings screen opened by showGPSContacts; onActivityResult
     * takes no action for it.
     */
    private static final int PRIVATE_CODE = 1315;//开启GPS权限
    /**
     * Built lazily by permissionDialog on its first call and reused on later calls.
     */
    AlertDialog alertDialog;

    // 请求区县数据
    List<AreaEntity> areaList;
    /**
     * Request code 100 is used both for the update permissions requested in onSuccess and for the
     * location permissions in showGPSContacts, so onRequestPermissionsResult enters both of its
     * code-100 branches for either request.
     */
    private static final int BAIDU_READ_PHONE_STATE = 100;
    // 手机定位权限
    static final String[] LOCATIONGPS = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Set only by showGPSContacts; fetchLocation and onDestroy obtain their own LocationManager
     * instead of reading this field.
     */
    private LocationManager locationManager;
    /**
     * Registered by fetchLocation for network updates and unregistered in onDestroy; fetchLocation
     * reads the city from the last known location, not from these callbacks.
     */
    private final LocationListener locationListenerBest = new LocationListener() {//配置gps定位事件监听的对象
        // gps状态发生变化时的回调函数
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        // 当gps位置发生改变时的回调函数

        @Override
        public void onLocationChanged(final Location location) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });

        }

        // gps功能不能使用时的回调函数
        @Override
        public void onProviderDisabled(String provider) {

        }

        // gps功能可以使用时的回调函数
        @Override
        public void onProviderEnabled(String provider) {

        }
    };
    /**
     * 更新url
     */
    String downloadUrl;
    /**
     * 是否强制更新
     */
    String isMust;

    /**
     * Subscription created in registerRxBusEvent and disposed in onDestroy, so area events stop
     * reaching a destroyed activity.
     */
    private Disposable mAreaDisposable;

    /**
     * Installs the WebView download listener at startup only when the privacy-policy flag is
     * already stored; on a first run the same listener is installed from onActivityResult after
     * the user agrees.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //获取网页的下载通知
        if (!TextUtils.isEmpty(LocalData.getPolicyPopFlag(mContext))) {
            // Download requests from SDK web pages are handed to FileUtil.downloadByBrowser, which
            // passes the URL on for a browser to fetch.
            EsscSDK.getInstance().setWebViewDownLoadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                            String mimetype, long contentLength) {
                    //交给浏览器下载
                    FileUtil.downloadByBrowser(MainActivity.this, url);
                }
            });
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView so that R.id.main_tab_menu exists when the binder
        // looks it up; mMainTabMenu cannot be used before this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        // Stores the internal files directory in a static field on MemeryCatch so other code can
        // build file paths from it.
        MemeryCatch.fileSavePath = getFilesDir().toString();

        // The menu is filled before initUI so that its selectMenu(0) call has tabs to select.
        List<MenuBean> menuBeans = DataFactory.getMainMenu();
        mMainTabMenu.setTabMenu(menuBeans);

        initUI();
        // Subscribed once per activity creation; the subscription lives until onDestroy disposes
        // it.
        registerRxBusEvent();

        LocalData.getLoginState(this);
        // Only a logged-in user's profile is refreshed; the login flag is read from LocalData on
        // each check, not cached.
        if (LocalData.getLoginState(this)) {
            UserFun.refreshUserInfo(this);
        }

        doOthers();
        TextUtils.isEmpty(LocalData.getUploadLocationFlag(this));
    }


    /**
     * Decides the startup order. An empty policy flag means the privacy policy has not been
     * accepted yet, so the policy screen comes first; otherwise the area list is requested
     * directly. On Android 11+ without all-files access, a prompt comes first: its cancel button
     * goes straight on to that same choice, and its authorise button reaches it through
     * onActivityResult code 666.
     */
    private void doOthers() {
        // Declared final so both dialog click listeners below can read it.
        final String flag = LocalData.getPolicyPopFlag(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11，优先弹出全部文件管理权限提示框再弹出隐私政策提示框
            if (Environment.isExternalStorageManager()) {
                if (TextUtils.isEmpty(flag)) {
                    showPollicyDialog();
                } else {
                    doProvinceArea();
                }
            } else {
                // Dialog width is three quarters of the screen width, e.g. 1080 * 3 / 4 = 810 px.
                mAllFileTipsDialog = MyDialog.createDialog(this, MyApplication.fullScreenWidth
                        * 3 / 4, "权限提示", "将向APP授权使用完全文件管理权限用于应用文件下载存储使用", "取消", "授权", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showToast("您取消了完全文件管理权限，将影响app使用");
                        mAllFileTipsDialog.dismiss();
                        if (TextUtils.isEmpty(flag)) {
                            showPollicyDialog();
                        } else {
                            doProvinceArea();
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        // Request code 666 is matched in onActivityResult, which continues with
                        // the policy or area step after the settings screen returns.
                        startActivityForResult(intent, 666);
                        mAllFileTipsDialog.dismiss();
                    }
                });
                mAllFileTipsDialog.show();
            }
        } else {
            if (TextUtils.isEmpty(flag)) {
                showPollicyDialog();
            } else {
                doProvinceArea();
            }

        }
    }

    /**
     * This activity is passed as the listener, so the area response reaches onSuccess and any
     * failure reaches onFailed.
     */
    private void doProvinceArea() {
        new ProvinceAreaRequestImpl("area", null, this).onStart();
    }


    /**
     * The add order fixes the tab-to-fragment mapping that switchFragment, onNewIntent and
     * onResume index into.
     */
    private void initUI() {
        fragmentList.add(homeFragment);
        fragmentList.add(serviceFragment);
        fragmentList.add(newsFragment);
        fragmentList.add(mineFragment);

        // The listener is attached before the first selectMenu call, so any selection callback
        // from that call is already routed to switchFragment.
        initListener();
        mMainTabMenu.selectMenu(0);
    }

    @SuppressLint("CheckResult")
    private void registerRxBusEvent() {
        // Events are observed on the main thread so the fragment updates in updataArea can touch
        // views. An event with a non-empty area code is stored for the current login state and
        // applied. Any other event re-runs getCurrentArea on the cached list, and does nothing
        // before that list has loaded.
        mAreaDisposable = RxBus.getDefault().toObservable(AreaEntity.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AreaEntity>() {
                    @Override
                    public void accept(AreaEntity entity) throws Exception {
                        if (entity != null && !TextUtils.isEmpty(entity.getAreaCode())) {
                            if (LocalData.getLoginState(MainActivity.this)) {
                                // Logged-in and anonymous users keep separate stored areas,
                                // matching what getCurrentArea reads back.
                                LocalAreaUtils.saveArea(MainActivity.this, entity);
                            } else {
                                LocalAreaUtils.saveDefaultArea(MainActivity.this, entity);
                            }
                            updataArea(entity);
                        } else {
                            if (areaList != null) {
                                getCurrentArea(areaList);
                            }
                        }
                    }
                });
    }

    private void initListener() {
        mMainTabMenu.setOnBottomMenuClickListener(new OnBottomMenuClickListener() {
            @Override
            public void onButtonClick() {

            }

            @Override
            public void onMenuSelected(int i) {
                // The menu index goes straight to switchFragment, which may refuse tab 3 and
                // restore the previous highlight.
                switchFragment(i);
            }
        });
    }

    /**
     * Tries to turn the last known network location into a city name and use it when it matches an
     * entry in areaList. Each failure path falls back to setAreaData with null: no permission, no
     * enabled provider, no fix, a geocoding failure or a city not in the list. For anonymous users
     * that null selects the default city name.
     */
    private void fetchLocation(List<AreaEntity> areaList) {
        String addressStr = "";
        // Continues when either fine or coarse location is granted; it gives up only when both are
        // missing.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            showToast("定位权限未开启");
            setAreaData(null, areaList);
            return;
        } else {
            LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null && isLocationEnabled(locationManager)) {
                try {
                    // Registers the listener for updates every 120000 ms (2 minutes) or 10 m, then
                    // reads the cached network fix at once. On a device with no earlier fix that
                    // value is null, and getCity returns null.
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER, 120000L, 10f, locationListenerBest);
                    addressStr = getCity(locationManager
                            .getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A city outside the list is treated like no city, but only the empty case shows
                // the location-failed toast.
                if (TextUtils.isEmpty(addressStr) || !isSCCity(addressStr, areaList)) {
                    if (TextUtils.isEmpty(addressStr)) {
                        showToast("定位失败,请手动选择城市");
                    }
                    setAreaData(null, areaList);
                } else {
                    setAreaData(addressStr, areaList);
                }
            } else {
                showToast("没找到定位服务");
                setAreaData(null, areaList);
            }
        }
    }

    /**
     * Applies one area to all four fragments and stores it in MyApplication.areaEntity. The area
     * is null when no list entry matched, and it is passed on unchanged.
     */
    private void updataArea(AreaEntity area) {
        homeFragment.updateUI(area);
        serviceFragment.updateWebPage(area);
        newsFragment.updateArea(area);
        mineFragment.updateArea(area);
        MyApplication.areaEntity = area;
    }

    /**
     * Logged-in users are placed by the area code on their stored profile (getAab301), and
     * addressStr is ignored. Anonymous users are matched by city name, with getAreaByName
     * supplying its default name when none is given.
     */
    private void setAreaData(String addressStr, List<AreaEntity> areaList) {
        AreaEntity localArea = null;
        if (LocalData.getLoginState(this)) {
            localArea = getAreaByCode(LocalData.getUser(this).getAab301(), areaList);
        } else {
            localArea = getAreaByName(addressStr, areaList);
        }
        updataArea(localArea);
    }

    /**
     * Returns the first area whose name equals addressStr exactly, or null. An empty name is
     * replaced by the built-in default, so anonymous users without a location still get an area
     * when that name is in the list.
     */
    private AreaEntity getAreaByName(String addressStr, List<AreaEntity> areaList) {
        if (TextUtils.isEmpty(addressStr)) {
            addressStr = "成都市";
        }
        AreaEntity curArea = null;
        for (AreaEntity area : areaList) {
            if (addressStr.equals(area.getName())) {
                curArea = area;
                break;
            }
        }
        return curArea;
    }

    /**
     * Returns the first area whose code equals aab301, or null when none matches. aab301 must be
     * non-null because equals is called on it.
     */
    private AreaEntity getAreaByCode(String aab301, List<AreaEntity> areaList) {
        AreaEntity curArea = null;
        for (AreaEntity area : areaList) {
            if (aab301.equals(area.getAreaCode())) {
                curArea = area;
                break;
            }
        }
        return curArea;
    }

    /**
     * Same exact-name match as getAreaByName but without the default name, reduced to a yes/no
     * answer.
     */
    private boolean isSCCity(String addressStr, List<AreaEntity> areaList) {
        boolean isSc = false;
        for (AreaEntity city : areaList) {
            if (addressStr.equals(city.getName())) {
                isSc = true;
                break;
            }
        }
        return isSc;
    }


    /**
     * Asks the Geocoder for at most one address and returns its locality. It returns null when the
     * location is null, the lookup throws IOException or the list is empty. The loop keeps the
     * last address, which with a limit of 1 is the only one.
     */
    private String getCity(final Location location) {
        Geocoder geocoder = new Geocoder(this);
        String cityName = null;
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            List<Address> addList = null;// 解析经纬度

            try {
                addList = geocoder.getFromLocation(latitude, longitude, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (addList != null && addList.size() > 0) {
                for (int i = 0; i < addList.size(); i++) {
                    Address address = addList.get(i);
                    cityName = address.getLocality();
                }
            }
        }

        return cityName;
    }

    /**
     * True when either the GPS or the network provider is enabled; fetchLocation reads the network
     * provider in both cases.
     */
    private boolean isLocationEnabled(LocationManager locationManager) {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Shows the fragment for tab i and hides the current one in a single transaction. A fragment
     * is added to fragment_container the first time it is shown, so later switches only toggle
     * visibility. Tab 3 while logged out opens the login entrance instead: the menu highlight goes
     * back to the previous tab and currentIndex records 3, so onResume can finish the switch after
     * login.
     */
    private void switchFragment(int i) {
        // Ignores selections that arrive before initUI fills the list.
        if (fragmentList.size() == 0) {
            return;
        }

        if (i == 3 && !LocalData.getLoginState(this)) {
            // The old index is reselected before currentIndex is overwritten, and currentFragment
            // is left unchanged, so the visible page stays where it was.
            mMainTabMenu.selectMenu(currentIndex);
            currentIndex = i;
            Intent intent = new Intent(this, EntranceActivity.class);
            startActivity(intent);
        } else {
            BaseFragment fragment = fragmentList.get(i);
            // Reselecting the visible tab does nothing, which also skips the home refresh below.
            if (fragment == currentFragment) {
                return;
            }

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // All four animation resources are 0, so tab switches happen without animation.
            transaction.setCustomAnimations(0, 0, 0, 0);
            // First switch: there is no current fragment to hide yet.
            if (currentFragment == null) {
                transaction.add(R.id.fragment_container, fragment, fragment.getTag()).show(fragment).commit();
            } else if (!fragment.isAdded()) {
                transaction.add(R.id.fragment_container, fragment, fragment.getTag()).hide(currentFragment).show(fragment).commit();
            } else {
                // Home is refreshed only when returning to it after it was already added, not when
                // it is first shown.
                if (i == 0) {
                    homeFragment.MainTheadRefresh();
                }
                transaction.hide(currentFragment).show(fragment).commit();
            }

            //更改状态
            currentFragment = fragment;
            currentIndex = i;
        }
    }

    /**
     * True only when all five listed permissions are granted; checkPermissionAllGranted stops at
     * the first missing one.
     */
    private boolean hasAppPermissions() {
        boolean has = checkPermissionAllGranted(new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE
        });
        return has;
    }

    /**
     * Asks for six permissions under request code 1, CAMERA in addition to the five that
     * hasAppPermissions checks.
     */
    private void requestAppPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE}
                , 1);
    }

    /**
     * 检查权限
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        // Returns false at the first permission not granted; an empty array yields true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Dispatches on request code. Code 100 enters two separate branches, the update check and the
     * location follow-up. Code 909 records each camera permission it asked for and opens the
     * scanner only when every result is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (BAIDU_READ_PHONE_STATE == requestCode) {
            //更新所需权限申请回调
            boolean hasPermissionDismiss = false;
            for (int i = 0; i < grantResults.length; i++) {
                // -1 is PackageManager.PERMISSION_DENIED; a single denial cancels the update
                // check.
                if (grantResults[i] == -1) {
                    hasPermissionDismiss = true;
                }
            }
            // Uses the downloadUrl and isMust saved by the GET_APPVERSION_INSIDE response before
            // the permissions were requested.
            if (!hasPermissionDismiss && !"".equals(downloadUrl) && downloadUrl != null) {
                new AutoUpdater(this).CheckUpdate(downloadUrl, isMust);
            }
        }
        // 相机权限状态记录
        if (requestCode == 909) {
            // Flags are saved for every permission asked, granted or not, before the grant check
            // returns early.
            for (String permission : permissions) {
                PermissionFun.savePermissionFlag(this, permission);
            }

            for (Integer result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    showToast("扫一扫功能需要授权相机权限之后才能使用");
                    return;
                }
            }
            ESICardManager.enterScan(this);
        }

        //手机定位权限申请
        if (requestCode == BAIDU_READ_PHONE_STATE) {
            // Only the first result is checked. For LOCATIONGPS that is coarse location; for the
            // update request it is read external storage.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //点击同意权限申请后，进入得到定位代码的方法；
                getLocation();
            } else {
                Toast.makeText(this, "你未开启定位权限!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends clientDevice=1 in a sorted map; this activity receives the response as the listener.
     */
    private void doAppVersion() {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("clientDevice", "1");
        new GetAppVersionInsideRequestImpl(treeMap, this).onStart();
    }

    /**
     * Runs on each resume while logged in. The response is a JSON string whose count field feeds
     * the home and mine badges in onSuccess.
     */
    private void doMsgCountRequest() {
        new GlobalMessageRequestImpl(null, this).onStart();
    }

    /**
     * Update dialog with two exits. Quitting ends the process at once. Updating opens the download
     * URL and ends the process 200 ms later, which leaves time for the view intent to be
     * dispatched.
     */
    private void forceUpdate(String updateContent, final String downloadUrl) {
        dialog = MyDialog.createDialog(this, MyApplication.fullScreenWidth * 3 / 4, getString(R.string.update_title), updateContent, getString(R.string.quit_app), getString(R.string.update_now), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                System.exit(0);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                doUpdate(downloadUrl);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        System.exit(0);
                    }
                }, 200);
            }
        });
        // Both flags are off, so the back key and outside taps cannot dismiss the dialog and skip
        // the choice.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Same dialog as forceUpdate but cancelable, and its cancel button only dismisses it.
     */
    private void suggestUpdate(String updateContent, final String url) {
        dialog = MyDialog.createDialog(this, MyApplication.fullScreenWidth * 3 / 4, getString(R.string.update_title), updateContent, getString(R.string.update_cancel), getString(R.string.update_now), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                doUpdate(url);
            }
        });
        dialog.show();
    }

    /**
     * Opens the URL with ACTION_VIEW, normally in a browser. If no app handles the URL,
     * startActivity throws ActivityNotFoundException.
     */
    private void doUpdate(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * 切换tab
     *
     * @param position
     */
    public void selectTab(int position) {
        // Public entry for other screens: highlights the menu entry and switches through
        // switchFragment, so the same login check for tab 3 applies.
        mMainTabMenu.selectMenu(position);
        switchFragment(position);
    }

    /**
     * Handles two actions delivered to the running activity. action_quit moves to tab 0, clears
     * cookies and opens the login screen; action_news moves to tab 2. Both set currentFragment and
     * currentIndex directly instead of going through switchFragment.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if ("action_quit".equals(intent.getAction())) {
            mMainTabMenu.selectMenu(0);
            currentFragment = fragmentList.get(0);
            currentIndex = 0;
            CacheUtil.clearCookies(this);
            LoginUtils.toLoginScreen();
        } else if ("action_news".equals(intent.getAction())) {
            mMainTabMenu.selectMenu(2);
            currentFragment = fragmentList.get(2);
            currentIndex = 2;
        }
    }

    /**
     * Reloads user info when the mine page is visible. It then finishes a tab-3 switch interrupted
     * by login: if the user is now logged in, the mine tab is reselected and marked current. If
     * not, currentIndex is reset from whichever fragment still shows (home 0, business 1, anything
     * else 2). Message counts are refreshed for logged-in users.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (currentFragment == mineFragment) {
            // 单独处理我的界面
            mineFragment.doUserInfo();
        }

        if (currentIndex == 3 && currentFragment != mineFragment) {
            boolean isLogin = LocalData.getLoginState(this);
            if (isLogin) {
                // Only the menu is reselected here; currentFragment is assigned directly rather
                // than through a transaction in switchFragment.
                mMainTabMenu.selectMenu(currentIndex);
                currentFragment = fragmentList.get(currentIndex);
            } else {
                // 从登录返回来的处理
                if (currentFragment == homeFragment) {
                    currentIndex = 0;
                } else if (currentFragment == serviceFragment) {
                    currentIndex = 1;
                } else {
                    currentIndex = 2;
                }
            }
        }

        // 刷新消息
        if (LocalData.getLoginState(this)) {
            doMsgCountRequest();
        }
    }

    /**
     * Prefers the area saved for the current login state. Only when no area with a code is saved
     * does it fall back to setAreaData, which picks one from areaList. The saved-area path updates
     * three fragments and leaves newsFragment unchanged.
     */
    private void getCurrentArea(List<AreaEntity> areaList) {
        AreaEntity localArea = null;
        if (LocalData.getLoginState(this)) {
            localArea = LocalAreaUtils.getArea(this);
        } else {
            localArea = LocalAreaUtils.getDefaultArea(this);
        }
        if (localArea != null && !TextUtils.isEmpty(localArea.getAreaCode())) {
            homeFragment.updateUI(localArea);
            serviceFragment.updateWebPage(localArea);
            mineFragment.updateArea(localArea);
            MyApplication.areaEntity = localArea;
        } else {
            setAreaData(null, areaList);
        }
    }

    /**
     * Request code 1 is checked in onActivityResult, where result code 100 with extra result=agree
     * counts as acceptance.
     */
    private void showPollicyDialog() {
        startActivityForResult(new Intent(this, PollicyDialogActivity.class), 1);
    }

    /**
     * Appends ?token=<user token>&url=<url> to the portal's toHtml page and opens it in the in-app
     * web view titled with name.
     */
    private void toPrivacyHtml(String url, String name) {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("?");
        stringBuilder.append("token=");
        stringBuilder.append(LocalData.getUserToken(this));
        stringBuilder.append("&");
        stringBuilder.append("url=");
        stringBuilder.append(url);

        String h5 = "https://portal.example/app/inf/toHtml.do" + stringBuilder.toString();

        WebSkipUtils.enter(this, name, h5);
    }

    /**
     * 使用默认图片加载对象
     *
     * @param context
     */
    private void initImageLoaderConfig(Context context) {
        // Weak-reference memory cache capped at 1024*1024*2 = 2097152 bytes. Three loader threads
        // at NORM_PRIORITY-2 = 3. MD5-named disk files, newest request first (LIFO), and 5000 ms
        // connect and 30000 ms read timeouts.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
                .memoryCache(new WeakMemoryCache())
                .memoryCacheSize(1024 * 1024 * 2)
                .threadPoolSize(3) // 线程池内加载的数量
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .imageDownloader(new BaseImageDownloader(context, 5000, 30000))
                .writeDebugLogs() // Remove for release app
                .build();
        // Initialises the shared ImageLoader singleton, which has to happen before any code loads
        // images through it.
        ImageLoader.getInstance().init(configuration);
    }

    /**
     * Releases the RxBus subscription and the location listener before the superclass teardown.
     * removeUpdates runs even when fetchLocation never registered the listener.
     */
    @Override
    protected void onDestroy() {
        if (mAreaDisposable != null && !mAreaDisposable.isDisposed()) {
            mAreaDisposable.dispose();
        }
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (locationManager != null) {
            locationManager.removeUpdates(locationListenerBest);
        }
        super.onDestroy();
    }

    /**
     * Dispatches every presenter response by enum. StringUtil.compare above 0 means the server
     * version is newer, and isMust "1" chooses the forced update. The inside-version branch stores
     * downloadUrl and isMust. On API 23+ it then either runs AutoUpdater at once when all four
     * permissions are held, or requests them with code 100 and resumes in
     * onRequestPermissionsResult.
     */
    @Override
    public void onSuccess(Enum pmt, Object obj) {
        if (pmt == PresenterEnum.REQUEST_PROVINCE_AREA) {
            // Cached so that RxBus events without an area code can resolve the area again later.
            areaList = (List<AreaEntity>) obj;
            getCurrentArea(areaList);
        } else if (pmt == PresenterEnum.REQUEST_APP_VERSION) {
            AppVersionEntity appVersionEntity = (AppVersionEntity) obj;
            String versionName = AppUtil.getAppVersionName();
            int result = StringUtil.compare(appVersionEntity.getAppVersion(), versionName);
            if (result > 0) {
                if ("1".equals(appVersionEntity.getIsMust())) {
                    forceUpdate(appVersionEntity.getUpdateContent(), appVersionEntity.getDownloadUrl());
                } else {
                    suggestUpdate(appVersionEntity.getUpdateContent(), appVersionEntity.getDownloadUrl());
                }
            }
        } else if (pmt == PresenterEnum.REQUEST_MESSAGE_COUNT) {
            String msgCountStr = (String) obj;
            String msgCount = "0";
            try {
                // The response must be JSON with a count field. A parse failure or a missing count
                // throws JSONException, and both badges are left unchanged.
                JSONObject jsonObject = new JSONObject(msgCountStr);
                msgCount = jsonObject.getString("count");
                homeFragment.refreshMsgCountUI(msgCount);
                mineFragment.refreshMsgNum(msgCount);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (pmt == PresenterEnum.GET_APPVERSION_INSIDE) {
            AppVersionEntity entity = (AppVersionEntity) obj;
            // Compares against CommonTool's local version name, while the REQUEST_APP_VERSION
            // branch uses AppUtil's.
            String localVersionName = CommonTool.getLocalVersionName(mContext);
            int result = StringUtil.compare(entity.getAppVersion(), localVersionName);
            if (result > 0) {
                downloadUrl = entity.getDownloadUrl();
                isMust = entity.getIsMust();
                try {
                    if (Build.VERSION.SDK_INT >= 23) {
                        String[] mPermissionList = new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.ACCESS_WIFI_STATE,
                                Manifest.permission.INTERNET
                        };
                        List<String> mPermissionLists = new ArrayList<>();
                        for (int i = 0; i < mPermissionList.length; i++) {
                            if (ActivityCompat.checkSelfPermission(this, mPermissionList[i]) != PackageManager.PERMISSION_GRANTED) {
                                mPermissionLists.add(mPermissionList[i]);
                            }
                        }
                        int size = mPermissionLists.size();
                        if (size <= 0) {
                            new AutoUpdater(this).CheckUpdate(entity.getDownloadUrl(), entity.getIsMust());
                        } else {
                            // Requests the whole list, not only the missing entries, under code
                            // 100.
                            ActivityCompat.requestPermissions(this, mPermissionList,
                                    BAIDU_READ_PHONE_STATE);
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(this, "自动更新异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Reuses the dialog after its first build. The settings button opens this app's details page
     * in system settings, and both buttons cancel the dialog first.
     */
    private void permissionDialog() {
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(this)
                    .setTitle("提示信息")
                    .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                        }
                    })
                    .create();
        }
        alertDialog.show();
    }

    private void cancelPermissionDialog() {
        alertDialog.cancel();
    }

    /**
     * Failures of requests that use this listener only reach the log; no screen is updated.
     */
    @Override
    public void onFailed(ErrorBody error) {
        Log.i(TAG, "onFailed: " + error.getMessage());
    }

    /**
     * Back must be pressed twice to leave. A press more than 2000 ms after the previous one only
     * shows the hint and records the time, and a second press within 2000 ms finishes the
     * activity. With exitTime starting at 0, the first press always shows the hint.
     */
    @Override
    public void onBackPressed() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            //弹出提示，第一次按下返回键
            showToast("再点一次，即将退出！");
            exitTime = System.currentTimeMillis();
        } else {
            //直接退出
            finish();
        }
    }

    /**
     * 获取手机定位信息权限，判断是否有开启权限
     */
    public void showGPSContacts() {
        // If GPS is off, the user is sent to location settings under PRIVATE_CODE. If it is on and
        // the API is 23+, LOCATIONGPS is requested under code 100 when fine location is missing.
        // Otherwise it goes straight to getLocation.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (Build.VERSION.SDK_INT >= 23) {
                //判断是否具有权限
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, LOCATIONGPS, BAIDU_READ_PHONE_STATE);
                } else {
                    getLocation();
                }
            } else {
                getLocation();
            }
        } else {
            Toast.makeText(this, "系统检测到未开启GPS定位服务,请开启", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, PRIVATE_CODE);

        }
    }

    /**
     * 获取定位信息
     */
    void getLocation() {
        // Registers callbacks with the LocationUtils singleton: the coordinates callback returns
        // at once, and a resolved address is only written to the log.
        LocationUtils.getInstance(this).setAddressCallback(new LocationUtils.AddressCallback() {
            @Override
            public void onGetLocation(double latitude, double longitude) {
                return;
            }

            @Override
            public void onGetAddress(Address address) {
                Log.e("定位地址", address.getCountryName() + address.getAdminArea() + address.getLocality() + address.getSubLocality() + address.getFeatureName());

            }
        });
    }


    /**
     * Code 1 is the privacy-policy screen: only result code 100 with result=agree installs the
     * download listener and requests areas, and any other answer makes no area request. Code 666
     * is the all-files settings screen. There the user is warned if access is still missing, then
     * startup continues to the policy or area step as in doOthers.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 1) {
            if (resultCode == 100 && data != null) {
                if ("agree".equals(data.getStringExtra("result"))) {
                    EsscSDK.getInstance().setWebViewDownLoadListener(new DownloadListener() {
                        @Override
                        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                                    String mimetype, long contentLength) {
                            //交给浏览器下载
                            FileUtil.downloadByBrowser(MainActivity.this, url);
                        }
                    });
                    doProvinceArea();
                }
            }
        } else if (requestCode == 666) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    showToast("请授权完全文件管理权限，否则将影响使用！");
                }
            }
            if (TextUtils.isEmpty(LocalData.getPolicyPopFlag(this))) {
                showPollicyDialog();
            } else {
                doProvinceArea();
            }
        }
    }
}
