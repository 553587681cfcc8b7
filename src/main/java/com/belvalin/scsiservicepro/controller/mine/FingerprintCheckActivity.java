/*
 * Shows a fingerprint prompt and returns RESULT_OK to its caller once the user proves their
 * identity, either by fingerprint or, through the alternative links, by gesture or password.
 * doEvent reads the "action" extra, opens the check dialog, and then starts identification after
 * one second through the FingerprintIdentify object that fingerprintPrepare creates. The dialog
 * and the identifier are shared state: closing the dialog, pausing the activity or using up the
 * tries all dismiss the dialog and cancel identification. The gesture and password checks both use
 * request code 1011, and onActivityResult turns their success into this activity's own success.
 */
package com.belvalin.scsiservicepro.controller.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dds.fingerprintidentify.FingerprintIdentify;
import com.dds.fingerprintidentify.base.BaseFingerprint;
import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.baseframework.base.listener.OnMultiClickListener;
import com.belvalin.baseframework.ui.base.CustomTitleBaseActivity;
import com.belvalin.scsiservicepro.MyApplication;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.common.funs.fingerprint.FingerprintDialog;
import com.belvalin.scsiservicepro.common.funs.fingerprint.FingerprintManager;
import com.belvalin.scsiservicepro.common.funs.gesture.GestureCheckResultListener;
import com.belvalin.scsiservicepro.common.funs.gesture.GestureUnlock;
import com.belvalin.scsiservicepro.common.funs.gesture.GestureUtils;
import com.belvalin.scsiservicepro.common.utils.CommonTool;
import com.belvalin.scsiservicepro.controller.entrance.EntranceActivity;

/**
 * 指纹识别--activity
 */
public class FingerprintCheckActivity extends CustomTitleBaseActivity {

    @Bind(R.id.fingerprint_check_tip)
    TextView mFingerprintCheckTip;

    @Bind(R.id.layout_others)
    LinearLayout mLayoutOthers;
    @Bind(R.id.goto_gesture_login)
    TextView mGotoGestureLogin;
    @Bind(R.id.password_login)
    TextView mPasswordLogin;
    @Bind(R.id.goto_login)
    TextView mGotoLogin;
    @Bind(R.id.user_phone)
    TextView mUserPhone;

    /**
     * Assigned by showCheckDialog during doEvent, before doFingerprintStart runs; the delayed
     * runnable depends on that when it calls isShowing.
     */
    private Dialog mDialog;
    /**
     * Null until fingerprintPrepare runs from doEvent; onPause tests this before it dismisses the
     * dialog and cancels identification.
     */
    FingerprintIdentify mFingerprintIdentify;
    /**
     * Copy of the "action" extra: 1 selects the login variant, and any other value selects the
     * identity-verification variant.
     */
    int checkAction;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setTitleStyle() {
        setLeftShortcut(-1, null);
        setImmersiveResource(getResources().getColor(R.color.base_color), false);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_fingerprint_check);
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        // Callers must put an int "action" extra. FingerprintMainActivity passes 2, which gives
        // the verification title and hides the other-login links.
        checkAction = getIntent().getExtras().getInt("action");

        showUserPhone();

        // The gesture-login link is offered only when a gesture lock is currently switched on.
        if (GestureUtils.isGestureOpen(this)) {
            mGotoGestureLogin.setVisibility(View.VISIBLE);
        } else {
            mGotoGestureLogin.setVisibility(View.GONE);
        }

        if (1 == checkAction) {
            setDefaultTitle("欢迎回来");
            mLayoutOthers.setVisibility(View.VISIBLE);
        } else {
            setDefaultTitle("身份验证");
            mLayoutOthers.setVisibility(View.GONE);
        }

        initListener();

        mFingerprintCheckTip.setText("正在进行指纹验证中");
        mFingerprintCheckTip.setTextColor(getResources().getColor(R.color.font_black));

        // The dialog must exist before doFingerprintStart, because the delayed start checks
        // mDialog.isShowing().
        showCheckDialog();

        doFingerprintStart();
    }

    private void initListener() {
        mGotoGestureLogin.setOnClickListener(currMultiClickListener);
        mGotoLogin.setOnClickListener(currMultiClickListener);
        mPasswordLogin.setOnClickListener(currMultiClickListener);
    }

    private void showUserPhone() {
        String username = CommonTool.decodeToString(LocalData.getUser(this).getUsername());
        // Only 11-character usernames are masked and shown; for any other length the phone label
        // keeps its layout text. Example: 12345678901 keeps its first 3 characters, adds five
        // asterisks, then appends the characters from index 8, giving 123*****901.
        if (username.length() != 11) return;
        String phoneNum = username.substring(0, 3) + "*****" + username.substring(8);
        mUserPhone.setText(phoneNum);
    }

    private void doFingerprintStart() {
        // The identifier is obtained first, so it exists both when the delayed runnable calls
        // fingerprintStart and if onPause runs during the wait.
        fingerprintPrepare();

        showLoading();
        // Waits 1 * 1000 ms behind a loading indicator. If the dialog was closed in that time, by
        // its cancel button or by onPause, identification is not started.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoading();

                if (!mDialog.isShowing()) return;
                fingerprintStart();
            }
        }, 1 * 1000);
    }

    /**
     * 指纹验证开始前的准备
     * 需要在启动识别前调用
     */
    private void fingerprintPrepare() {
        // The init callback's state is only logged; unlike FingerprintMainActivity, this screen
        // does not branch on whether fingerprints are available.
        mFingerprintIdentify = FingerprintManager.init(
                this,
                new FingerprintManager.OnFingerprintInitListener() {
                    @Override
                    public void callBack(int state) {
                        Log.i(TAG, "callBack: state=" + state);
                    }
                });
    }

    private void fingerprintStart() {
        //通过这个方法开始指纹识别
        mFingerprintIdentify.startIdentify(3, new BaseFingerprint.FingerprintIdentifyListener() {
            @Override
            public void onSucceed() {
                Log.i(TAG, "mFingerprintIdentify onSucceed");
                showToast("指纹验证成功");

                mFingerprintCheckTip.setText("指纹验证成功");
                mFingerprintCheckTip.setTextColor(getResources().getColor(R.color.color_dark_green));
                mFingerprintCheckTip.setVisibility(View.INVISIBLE);

                // Stores "1", the value FingerprintMainActivity reads to show its switch as on,
                // then returns RESULT_OK and closes.
                FingerprintManager.setFingerprintState(FingerprintCheckActivity.this, "1");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onNotMatch(int availableTimes) {
                // A mismatch only updates the tip and toast; identification is not cancelled, so
                // the user can try again.
                Log.i(TAG, "mFingerprintIdentify onNotMatch, availableTimes: " + availableTimes);
                showToast("指纹验证失败");

                mFingerprintCheckTip.setText("指纹验证失败");
                mFingerprintCheckTip.setTextColor(getResources().getColor(R.color.font_red));
            }

            @Override
            public void onFailed() {
                Log.i(TAG, "mFingerprintIdentify onFailed");
                showToast("指纹验证次数超过上限");

                mFingerprintCheckTip.setText("指纹验证失败");
                // After the last failed try, the dialog closes and identification is cancelled.
                // The activity stays open, so any links that doEvent made visible remain usable.
                mDialog.dismiss();
                mFingerprintCheckTip.setTextColor(getResources().getColor(R.color.font_red));
                mFingerprintIdentify.cancelIdentify();
            }
        });
    }

    private void showCheckDialog() {
        // The dialog is three quarters of the full screen width, and its title depends on
        // checkAction. Its cancel handler follows the same steps as onPause: dismiss, cancel
        // identification, show the red tip.
        mDialog = FingerprintDialog.show(FingerprintCheckActivity.this,
                MyApplication.fullScreenWidth * 3 / 4,
                (1 == checkAction) ? "四川人社登录" : "四川人社验证",
                new OnMultiClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        mFingerprintIdentify.cancelIdentify();
                        mFingerprintCheckTip.setText("指纹验证已取消");
                        mFingerprintCheckTip.setTextColor(getResources().getColor(R.color.font_red));
                    }
                });
    }

    private void toGestureScreen() {
        //手势解锁验证
        GestureUnlock.getInstance().checkGestureUnlock(this, 1011, new GestureCheckResultListener() {
            @Override
            public void onResult(boolean result) {
                Log.i(TAG, "onResult: ");
            }
        });
    }

    private void toPassCheckScreen() {
        // Uses the same request code 1011 as the gesture check, so onActivityResult treats a
        // success from either one the same way.
        Intent intent = new Intent(this, PasswordConfirmActivity.class);
        intent.setAction("gesture_login");
        startActivityForResult(intent, 1011);
    }

    /**
     * 点击事件处理器
     */
    private OnMultiClickListener currMultiClickListener = new OnMultiClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.goto_gesture_login:
                    toGestureScreen();
                    break;
                case R.id.goto_login:
                    // Opens EntranceActivity without setting a result or finishing this activity.
                    startActivity(new Intent(FingerprintCheckActivity.this, EntranceActivity.class));
                    break;
                case R.id.password_login:
                    toPassCheckScreen();
                    break;
            }
        }
    };

    @Override
    protected void onPause() {
        // Skips cancellation if the pause comes before doEvent has run. Opening the gesture or
        // password screen also pauses this activity, so identification is cancelled whenever one
        // of them appears.
        if (mFingerprintIdentify != null) {
            mDialog.dismiss();
            mFingerprintIdentify.cancelIdentify();
            mFingerprintCheckTip.setText("指纹验证已取消");
            mFingerprintCheckTip.setTextColor(getResources().getColor(R.color.font_red));
        }

        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result other than RESULT_OK on request 1011 leaves this screen open in its current
        // state.
        if (requestCode == 1011 && resultCode == RESULT_OK) {
            //手势或密码验证通过
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
