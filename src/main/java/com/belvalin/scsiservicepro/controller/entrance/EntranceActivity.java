/*
 * Hosts the login/register and forgot-password screens in one container and switches between them
 * by hiding and showing fragments. switchFragment adds a fragment on first use and afterwards only
 * toggles visibility, so each fragment keeps its state. Back navigation returns to the login
 * fragment first. The window is marked secure. onPause shows a warning toast when the app has left
 * the foreground and neither AntiHijackingUtil check returned true.
 */
package com.belvalin.scsiservicepro.controller.entrance;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.belvalin.baseframework.base.utils.AppUtil;
import com.belvalin.baseframework.base.utils.ToastUtil;
import com.belvalin.baseframework.ui.base.BaseFragment;
import com.belvalin.baseframework.ui.base.TransparentStatusActivity;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.common.utils.AntiHijackingUtil;
import com.belvalin.scsiservicepro.controller.entrance.fragment.ForgetPassFragmentOne;
import com.belvalin.scsiservicepro.controller.entrance.fragment.LoginRegisterFragment;

public class EntranceActivity extends TransparentStatusActivity {

    /**
     * The fragment now shown; it is null until the first switch.
     */
    private Fragment currFragment;
    /**
     * Created once with the activity and reused on every switch, so identity comparisons with
     * currFragment hold.
     */
    private BaseFragment loginRegisterFragment = new LoginRegisterFragment();
    private BaseFragment forgetPassFragmentOne = new ForgetPassFragmentOne();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //防录屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_entrance);
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        switchFragment(loginRegisterFragment);
    }

    public void resetPassBack() {
        switchFragment(loginRegisterFragment);
    }

    public void resetPassTwoBack() {
        switchFragment(forgetPassFragmentOne);
    }

    public void switchFragment(Fragment fragment) {
        // Switching to the fragment already shown does nothing, so no empty transaction is
        // committed.
        if (currFragment == fragment) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The first switch has nothing to hide, so it only adds and shows.
        if (currFragment == null) {
            transaction.add(R.id.entrance_container, fragment).show(fragment).commit();
            currFragment = fragment;
            return;
        }

        // isAdded decides whether the fragment must first be attached to the container before it
        // is shown.
        if (fragment.isAdded()) {
            transaction.hide(currFragment).show(fragment).commit();
        } else {
            transaction.add(R.id.entrance_container, fragment).hide(currFragment).show(fragment).commit();
        }
        currFragment = fragment;
    }

    @Override
    public void onBackPressed() {

        // Any fragment other than login goes back to login, so from a forgot-password step it
        // takes two back presses to leave.
        if (currFragment != loginRegisterFragment) {
            switchFragment(loginRegisterFragment);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause already runs on the UI thread, so runOnUiThread executes this block immediately.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean restRes = AntiHijackingUtil.isHome(getApplicationContext());
                boolean covered = AntiHijackingUtil.isReflectScreen(getApplicationContext());
                // The toast is considered only when both checks return false. The foreground check
                // then runs one second after pausing.
                if (!restRes && !covered) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!AppUtil.isAppForeground(getApplicationContext())) {
                                ToastUtil.showMsg("四川人社app已转入后台运行，请确认登录环境是否安全！");
                            }
                        }
                    }, 1000);
                }

            }
        });
    }


}
