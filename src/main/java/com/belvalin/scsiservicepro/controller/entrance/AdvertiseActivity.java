/*
 * Shows a swipeable advertisement banner with a five-second skip countdown before opening the main
 * screen. onCreate reads the AdvertisementEntity extra and posts a message, so the banner is
 * configured and filled on a later pass of the main looper. onResume starts the countdown once.
 * Banner clicks may open a web page or an external link. onDestroy unbinds the views and cancels
 * the timer. The "advertisement" extra must carry a list, since banner setup and clicks read
 * mAdv.getLists() without checks.
 */
package com.belvalin.scsiservicepro.controller.entrance;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrelio.lib_banner.Banner;
import com.lanrelio.lib_banner.Transformer;
import com.lanrelio.lib_banner.listener.OnBannerListener;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.ui.base.BaseActivity;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.common.utils.BannerImageLoader;
import com.belvalin.scsiservicepro.controller.home.MainActivity;
import com.belvalin.scsiservicepro.controller.web.NormalWebActivity;
import com.belvalin.scsiservicepro.entity.common.AdvertisementEntity;

import java.util.ArrayList;
import java.util.List;

public class AdvertiseActivity extends BaseActivity implements OnResponseListener {
    @Bind(R.id.banner_view)
    Banner mBannerView;
    @Bind(R.id.skip)
    LinearLayout mSkip;
    @Bind(R.id.skip_time)
    TextView mSkipTime;
    @Bind(R.id.enterButton)
    TextView mEnterButton;
    private CountDownTimer mCountDownTimer;
    /**
     * Ad data from the launching screen. Its list order matches the banner page positions used by
     * clicks.
     */
    private AdvertisementEntity mAdv;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            setBannerStyle();
            startBanner();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertise);
        ButterKnife.bind(this);
        mAdv = (AdvertisementEntity) getIntent().getSerializableExtra("advertisement");
        // The message content is ignored; any message triggers setup.
        mHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check keeps the countdown from restarting when the activity resumes again;
        // stopTimer resets it to null.
        if (mCountDownTimer == null) {
            // Runs five seconds with a tick each second. The label shows whole seconds left, e.g.
            // 4999 ms / 1000 = 4.
            mCountDownTimer = new CountDownTimer(5000, 1000) {

                public void onTick(long millisUntilFinished) {
                    mSkipTime.setText("跳过" + millisUntilFinished / 1000);
                }

                public void onFinish() {
                    // Opens the main screen; the manifest's noHistory then finishes this activity.
                    startActivity(new Intent(AdvertiseActivity.this, MainActivity.class));
                }
            }.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancelling here stops onFinish from opening the main screen after the activity is gone.
        stopTimer();
    }

    private void stopTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @OnClick({R.id.skip, R.id.enterButton})
    public void click(View v) {
        // Both buttons open the main screen; this method does not finish the activity itself.
        switch (v.getId()) {
            case R.id.skip://跳过
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.enterButton://完结体验
                startActivity(new Intent(this, MainActivity.class));
                break;
            default:
                break;
        }
    }

    private void setBannerStyle() {
        //点击事件监听
        mBannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                // The position indexes straight into the ad list, the same list startBanner turned
                // into images.
                AdvertisementEntity.AdvertisementListsDTO advDTO = mAdv.getLists().get(position);
                // A landing page of "0" returns at once, so the click is ignored and the countdown
                // keeps running.
                if ("0".equals(advDTO.getLandingPage())) {
                    return;
                } else {
                    // Calling onFinish directly opens the main screen now without cancelling the
                    // timer; the finish() below leads to onDestroy, which cancels it. Because the
                    // main screen starts first, the web or link screen opens above it.
                    mCountDownTimer.onFinish();
                    // turnRound "1" opens the link in the app's web screen under the "link" extra,
                    // and "2" hands it to the system viewer. Any other value opens neither, but
                    // the activity still finishes.
                    if ("1".equals(advDTO.getTurnRound())) {
                        Intent intent = new Intent(AdvertiseActivity.this, NormalWebActivity.class);
                        intent.putExtra("link", advDTO.getPageUrl());
                        startActivity(intent);
                    } else if ("2".equals(advDTO.getTurnRound())) {
                        Uri uri = Uri.parse(advDTO.getPageUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                    finish();
                }

            }
        });
        //显示样式
        mBannerView.setBannerStyle(1);
        mBannerView.setBannerMode(0);
        //设置加载器
        mBannerView.setImageLoader(new BannerImageLoader());
        //设置动画效果
        mBannerView.setBannerAnimation(Transformer.Default);
        //设置轮播
        mBannerView.isAutoPlay(false);
        //设置viewpager可以左右滑动
        mBannerView.setViewPagerIsScroll(true);
        //设置指示器位置
        mBannerView.setIndicatorGravity(6);
    }

    private void startBanner() {

        // Holds one image address per ad in list order, so the page index equals the ad index.
        final List<String> integers = new ArrayList<>();
        for (AdvertisementEntity.AdvertisementListsDTO dto : mAdv.getLists()) {
            integers.add(dto.getAdvPic());
        }
        mBannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.i(TAG, "onPageScrolled: ");

            }

            @Override
            public void onPageSelected(int position) {

                // The enter button is visible only on the last page, e.g. at position 2 with three
                // ads.
                if (position == integers.size() - 1) {
                    mEnterButton.setVisibility(View.VISIBLE);
                } else {
                    mEnterButton.setVisibility(View.GONE);
                }

                Log.i(TAG, "onPageSelected: ");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.i(TAG, "onPageScrollStateChanged: ");

            }
        });
        // The images are set before start, so the banner has its pages when it begins.
        mBannerView.setImages(integers);
        mBannerView.start();
    }

    @Override
    public void onSuccess(Enum type, Object object) {

    }

    @Override
    public void onFailed(ErrorBody errorBody) {

    }
}
