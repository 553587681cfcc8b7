/*
 * Lets the user turn fingerprint login on or off, with the switch image showing whether the stored
 * state equals "1". Turning it off needs only a confirmation dialog. Turning it on depends on
 * fingerprintInitState, which comes from the FingerprintManager init callback. State 0 leads to a
 * password check (request 978); its success opens FingerprintCheckActivity with action 2 (request
 * 977), and that activity's success shows the switch as on. State 1 offers the system security
 * settings, and state 2 reports that fingerprints are unusable.
 */
package com.belvalin.scsiservicepro.controller.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dds.fingerprintidentify.FingerprintIdentify;
import com.belvalin.baseframework.base.listener.OnMultiClickListener;
import com.belvalin.baseframework.ui.base.CustomTitleBaseActivity;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.common.funs.fingerprint.FingerprintManager;
import com.belvalin.scsiservicepro.controller.DialogUtils;

/**
 * 指纹设置
 */
public class FingerprintMainActivity extends CustomTitleBaseActivity {


    @Bind(R.id.finger_change_btn)
    ImageView mFingerChangeBtn;
    FingerprintIdentify mFingerprintIdentify;
    /**
     * Negative init states fold into 2. A positive state other than 1 matches no branch in the
     * click handler, so the click does nothing.
     */
    int fingerprintInitState = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setTitleStyle() {
        setDefaultTitle("指纹");
        setLeftShortcut(-1, null);
        setImmersiveResource(getResources().getColor(R.color.base_color), false);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_finger_setting);
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        // The identifier is prepared only while fingerprint login is off, which is the only case
        // in which the click handler reads fingerprintInitState.
        if ("1".equals(FingerprintManager.getFingerprintState(this))) {
            mFingerChangeBtn.setImageResource(R.drawable.icon_scroll_open);
        } else {
            mFingerChangeBtn.setImageResource(R.drawable.icon_scroll_close);

            mFingerprintIdentify = FingerprintManager.init(
                    this,
                    new FingerprintManager.OnFingerprintInitListener() {
                        @Override
                        public void callBack(int state) {
                            if (state < 0) {
                                fingerprintInitState = 2;
                            } else {
                                fingerprintInitState = state;
                            }
                        }
                    });
        }

        mFingerChangeBtn.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read again at click time, so a change made by showShutDialog or
                // FingerprintCheckActivity affects the next click.
                if ("1".equals(FingerprintManager.getFingerprintState(FingerprintMainActivity.this))) {
                    showShutDialog();
                } else {
                    if (fingerprintInitState == 0) {
                        //密码验证
                        passwordCheck();
                    } else if (fingerprintInitState == 1) {
                        //指纹设置
                        showSetFingerprintDialog();
                    } else if (fingerprintInitState == 2) {
                        //指纹功能不可用
                        showToast("指纹功能不可用");
                    }
                }
            }
        });
    }

    private void showSetFingerprintDialog() {

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the system security settings screen through
                // Settings.ACTION_SECURITY_SETTINGS, which hosts the device's screen-lock and
                // security options.
                startSystemSecuritySettings(FingerprintMainActivity.this);
            }
        };

        DialogUtils.showDefaultDialog(this,
                "指纹设置",
                "手机暂时未设置指纹解锁，是否现在去设置指纹？",
                listener);
    }

    private void passwordCheck() {
        Intent intent = new Intent(this, PasswordConfirmActivity.class);
        intent.setAction("gesture_check");
        // Request 978 is the first step of enabling: onActivityResult goes on to the fingerprint
        // check only when the password check returns RESULT_OK.
        startActivityForResult(intent, 978);
    }

    private void toFingerprintCheckScreen() {
        Intent intent2 = new Intent(this, FingerprintCheckActivity.class);
        // Action 2 selects the verification variant of FingerprintCheckActivity, which stores
        // state "1" itself on success.
        intent2.putExtra("action", 2);
        startActivityForResult(intent2, 977);
    }

    /**
     * 前往系统安全设置界面
     */
    private static void startSystemSecuritySettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        context.startActivity(intent);
    }

    /**
     * 弹出关闭提醒窗口
     */
    private void showShutDialog() {

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                showToast("指纹登录已关闭");

                // If the screen opened with the state on, init never ran and fingerprintInitState
                // is still 0. The next click to turn it back on therefore goes through the
                // password check.
                FingerprintManager.setFingerprintState(FingerprintMainActivity.this, "0");
                mFingerChangeBtn.setImageResource(R.drawable.icon_scroll_close);
            }
        };

        DialogUtils.showDefaultDialog(this,
                "关闭指纹提醒",
                "是否确认要关闭指纹登录？",
                listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result chain for enabling: a 978 success starts the fingerprint check, and a 977
        // success only updates the image, because the state was already saved.
        if (requestCode == 978 && resultCode == RESULT_OK) {
            toFingerprintCheckScreen();
        } else if (requestCode == 977 && resultCode == RESULT_OK) {
            mFingerChangeBtn.setImageResource(R.drawable.icon_scroll_open);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
