/*
 * Drives the launch screen, which shows a splash image and then, after a 1.5-second timer, either
 * plays a two-page guide (when the app version is newer than the saved one) or requests
 * advertisement data. When the ad request succeeds or fails, a logged-in user first passes a
 * fingerprint or gesture check. The flow then opens the advertisement screen or the main screen
 * and finishes. Timer work runs off the UI thread, so view changes go through mHandler. For an
 * incoming link it also sends an "AlipayRzResult" request and shows the reply's message.
 */
package com.belvalin.scsiservicepro.controller.entrance;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lanrelio.lib_banner.Banner;
import com.lanrelio.lib_banner.Transformer;
import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.pojo.LoginBean;
import com.belvalin.baseframework.base.utils.AppManager;
import com.belvalin.baseframework.base.utils.AppUtil;
import com.belvalin.baseframework.base.utils.StringUtil;
import com.belvalin.baseframework.base.utils.ToastUtil;
import com.belvalin.baseframework.ui.base.BaseActivity;
import com.belvalin.scsiservicepro.MyApplication;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.common.funs.fingerprint.FingerprintManager;
import com.belvalin.scsiservicepro.common.funs.gesture.GestureCheckResultListener;
import com.belvalin.scsiservicepro.common.funs.gesture.GestureUnlock;
import com.belvalin.scsiservicepro.common.funs.gesture.GestureUtils;
import com.belvalin.scsiservicepro.common.utils.BannerImageLoader;
import com.belvalin.scsiservicepro.controller.home.MainActivity;
import com.belvalin.scsiservicepro.controller.mine.FingerprintCheckActivity;
import com.belvalin.scsiservicepro.controller.web.CommonWebActivity;
import com.belvalin.scsiservicepro.entity.common.AdvertisementEntity;
import com.belvalin.scsiservicepro.entity.home.AliPayRzEntity;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.common.GetAdvertisementImpl;
import com.belvalin.scsiservicepro.presenter.user.UserInfoRequestImpl;
import com.belvalin.scsiservicepro.service.JPushManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends BaseActivity implements OnResponseListener {
    /**
     * One request code serves both the fingerprint and the gesture check, and onActivityResult
     * matches on it.
     */
    private static final int REQUEST_GESTURE_CHECK = 20002;

    @Bind(R.id.banner_view)
    Banner mBannerView;
    @Bind(R.id.welcome_view)
    ImageView mWelcomeView;
    @Bind(R.id.enterButton)
    TextView mEnterButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        MyApplication.fullScreenWidth = dm.widthPixels;
        MyApplication.fullScreenHeight = dm.heightPixels;
        doEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Acts only while AppManager tracks an open CommonWebActivity and the launching intent
        // carries a data URI.
        if (!AppManager.getInstance().isExist(CommonWebActivity.class)) {
            return;
        }
        Uri uri = getIntent().getData();
        if (uri == null) {
            return;
        }
        if (uri.toString().startsWith("openscggfwApp")) {
            String pushmsgUrl = uri.toString();
            // The id is the text after the last slash, so a URI ending in "/42" gives "42"; with
            // no slash, lastIndexOf returns -1 and the whole string is kept.
            String id = pushmsgUrl.substring(pushmsgUrl.lastIndexOf("/") + 1);
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", id);
            UserInfoRequestImpl impl = new UserInfoRequestImpl("AlipayRzResult", params, this);
            impl.onStart();
        }
    }

    private void doEvent() {
        LoginBean loginBean = LocalData.getLoginData(this);
        if (loginBean.isLoginState() && TextUtils.isEmpty(loginBean.getUsername())) {   //账户出现问题
            GestureUtils.clearGesture(this);
            LocalData.clearAll(this);
        }
        // Login state is read again after the possible wipe, so push registration follows the
        // current stored state.
        if (LocalData.getLoginState(this)) {
            JPushManager.setUser(LocalData.getUser(this).getUserId());
        }
        mWelcomeView.setVisibility(View.VISIBLE);
        mBannerView.setVisibility(View.GONE);
        // Runs on the Timer's background thread, which is why the guide path posts to mHandler
        // instead of touching views; setting mAdvertisementRequested before the request lets
        // onFailed know a failure must still move on.
        task = new TimerTask() {
            @Override
            public void run() {
                String oldVersion = LocalData.getInstallVersion(WelcomeActivity.this);
                String newVersion = AppUtil.getAppVersionName();
                //新版本大于旧版本，则打开引导页
                if (StringUtil.compare(newVersion, oldVersion) > 0) {
                    // Saving the new version before showing the guide makes the guide appear only
                    // once per upgrade.
                    LocalData.saveInstallVersion(WelcomeActivity.this, newVersion);
                    mHandler.sendEmptyMessage(0);
                } else {
                    mAdvertisementRequested = true;
                    new GetAdvertisementImpl("advertisement", null, WelcomeActivity.this).onStart();
                }
            }
        };
        timer.schedule(task, 1500);
    }

    /**
     * For a logged-in user, fingerprint (state "1") takes priority over the gesture lock; either
     * check reports to onActivityResult under REQUEST_GESTURE_CHECK and returns without finishing,
     * so this screen stays until the result arrives.
     */
    private void doGestureLockEvent() {
        if (LocalData.getLoginState(WelcomeActivity.this)) {
            if ("1".equals(FingerprintManager.getFingerprintState(WelcomeActivity.this))) {
                Intent intent = new Intent(this, FingerprintCheckActivity.class);
                intent.putExtra("action", 1);
                startActivityForResult(intent, REQUEST_GESTURE_CHECK);
                return;
            }
            if (GestureUtils.isGestureOpen(this)) {
                //手势解锁
                GestureUnlock.getInstance().checkGestureUnlock(this, REQUEST_GESTURE_CHECK, new GestureCheckResultListener() {
                    @Override
                    public void onResult(boolean result) {
                        // Only logs; the real outcome is handled in onActivityResult.
                        Log.i(TAG, "onResult: ");
                    }
                });
                return;
            }

        }
        // The advertisement screen is chosen only for an entity with code "0" and a non-empty
        // list; a null entity, as after a failed request, leads to MainActivity.
        if (mAdvertisementEntity != null && "0".equals(mAdvertisementEntity.getCode()) && mAdvertisementEntity.getLists().size() != 0) {
            Intent toAdvertisement = new Intent(this, AdvertiseActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("advertisement", mAdvertisementEntity);
            toAdvertisement.putExtras(bundle);
            startActivity(toAdvertisement);
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        // Finishing removes the splash from the back stack once the next screen is started.
        finish();


    }

    /**
     * Sets up manual paging for the guide: autoplay off, swiping on, and images loaded through
     * BannerImageLoader.
     */
    private void setBannerStyle() {
        mBannerView.setBannerStyle(1);
        mBannerView.setBannerMode(0);
        mBannerView.setImageLoader(new BannerImageLoader());
        mBannerView.setBannerAnimation(Transformer.Default);
        mBannerView.isAutoPlay(false);
        mBannerView.setViewPagerIsScroll(true);
        mBannerView.setIndicatorGravity(6);
    }

    private void startBanner() {
        List images = new ArrayList();
        images.add(R.drawable.guide01);
        images.add(R.drawable.guide02);
        mBannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.i(TAG, "onPageSelected: ");
            }

            @Override
            public void onPageSelected(int position) {
                // With two images the enter button shows only at position 1, the last page, so the
                // user must swipe to the end to leave the guide.
                if (position == (images.size() - 1)) {
                    mEnterButton.setVisibility(View.VISIBLE);
                } else {
                    mEnterButton.setVisibility(View.GONE);
                }
                Log.i(TAG, "onPageSelected: ");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.i(TAG, "onPageSelected: ");
            }
        });
        mBannerView.setImages(images); //添加轮播图片
        mBannerView.start();//开始进行banner渲染
    }


    /**
     * Created while the activity is constructed on the main thread, so this Handler uses the main
     * looper and handleMessage runs on the UI thread; the message content is ignored and any
     * message switches to the guide.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            setBannerStyle();
            startBanner();
            mWelcomeView.setVisibility(View.GONE);
            mBannerView.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Leaving the guide starts the same ad request as the returning-user path, so the rest of the
     * flow is shared.
     */
    @OnClick({R.id.enterButton})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.enterButton) {
            mAdvertisementRequested = true;
            new GetAdvertisementImpl("advertisement", null, this).onStart();
        }
    }

    private TimerTask task;
    private Timer timer = new Timer();

    /**
     * Cancels the pending task and the Timer; nulling both makes a repeated call do nothing, and
     * doEvent needs timer non-null, so it runs only from onCreate.
     */
    private void stopTimer() {
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If the delay has not yet elapsed, stopping here keeps the task from starting a request
        // or navigation after the activity is destroyed.
        stopTimer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_GESTURE_CHECK) {
            // Only RESULT_OK leads on, with the same ad-or-main choice as doGestureLockEvent; any
            // other result still finishes this activity without opening another screen.
            if (resultCode == Activity.RESULT_OK) {
                if (mAdvertisementEntity != null && "0".equals(mAdvertisementEntity.getCode()) && mAdvertisementEntity.getLists().size() != 0) {
                    Intent toAdvertisement = new Intent(this, AdvertiseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("advertisement", mAdvertisementEntity);
                    toAdvertisement.putExtras(bundle);
                    startActivity(toAdvertisement);
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                }
            }
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Stays null until an ad request succeeds; read by doGestureLockEvent and onActivityResult.
     */
    private AdvertisementEntity mAdvertisementEntity;
    /**
     * Volatile because it is written from the timer thread as well as from the main thread.
     */
    private volatile boolean mAdvertisementRequested;

    @Override
    public void onSuccess(Enum presenterEnum, Object response) {
        if (presenterEnum == PresenterEnum.REQUEST_GET_INFO) {
            AliPayRzEntity aliPayRzEntity = new Gson().fromJson((String) response, AliPayRzEntity.class);
            ToastUtil.showMsg(aliPayRzEntity.getMsg());
        } else if (presenterEnum == PresenterEnum.REQUEST_ADVERTISEMENT) {
            mAdvertisementEntity = (AdvertisementEntity) response;
            // Clearing the flag before routing keeps a later failure callback from navigating a
            // second time.
            mAdvertisementRequested = false;
            doGestureLockEvent();
        }
    }


    @Override
    public void onFailed(ErrorBody data) {
        System.out.println(data.toString());
        // Failures from any request arrive here, and only one that comes while an ad request is
        // pending continues navigation, so a failed "AlipayRzResult" request leaves the screen as
        // it is.
        if (mAdvertisementRequested) {
            mAdvertisementRequested = false;
            doGestureLockEvent();
        }
    }
}
