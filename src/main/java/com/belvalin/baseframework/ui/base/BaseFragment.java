/*
 * Base fragment mirroring Activity.setContentView: subclasses choose a layout in setContentView(),
 * and onCreateView inflates it once, binds ButterKnife, then calls setImmersionView and doEvent in
 * that order. mView holds the inflated root from onCreateView until onDestroyView, which unbinds
 * and clears it. It also pads views by the status-bar height for immersive layouts and wraps a
 * MyDialog loading indicator.
 */
package com.belvalin.baseframework.ui.base;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.belvalin.baseframework.base.utils.OsUtil;
import com.belvalin.baseframework.ui.view.scene.dialog.MyDialog;

/**
 * Fragment 基类
 */

public abstract class BaseFragment extends Fragment {

    /**
     * -1 means no layout chosen; onCreateView then returns null.
     */
    private int layoutResID = -1;
    protected View mView;
    protected final String TAG = getClass().getSimpleName();

    /**
     * 仿照Activity的setContentView(id@Layout)，由子类在setContentView()中指定布局
     * 只有首次创建且设置了布局时才返回View
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When mView is still set, or no layout was chosen, null is returned and nothing is
        // inflated.
        if (mView == null) {
            setContentView();
            if (layoutResID != -1) {
                // attachToRoot is false: the container only supplies layout params, and the
                // fragment manager attaches the view.
                mView = inflater.inflate(layoutResID, container, false);
                // initView binds fields before setImmersionView and doEvent can use them.
                initView();
                setImmersionView();
                doEvent();
                return mView;
            }
        }
        return null;
    }

    /**
     * 设置要解析的布局资源
     *
     * @param layoutResId
     */
    public void setContentView(@LayoutRes int layoutResId) {
        layoutResID = layoutResId;
    }

    /**
     * 子类在这里调用setContentView(int)指定布局
     */
    protected abstract void setContentView();

    public void initView() {
        ButterKnife.bind(this, mView);
    }

    public <T extends View> T getView(int id) {
        // Valid only while mView is set, between onCreateView and onDestroyView; otherwise this
        // throws NullPointerException.
        return (T) mView.findViewById(id);
    }

    protected void showToast(final String text) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        }
    }

    protected abstract void setImmersionView();

    protected abstract void doEvent();

    protected void setImmersiveView(boolean isImmersive, View view, boolean needLightStatusBarFont) {
        // Does nothing below KITKAT or when isImmersive is false; dark text needs Android 6.0 or
        // later, or MIUI or Flyme as reported by OsUtil.
        if (isImmersive && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setViewPaddingHeight(view);
            if (needLightStatusBarFont) {
                // 在Android 6.0 以上系统或者MIUI、Flyme，修改状态栏字体颜色
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        || OsUtil.isMIUI() || OsUtil.isFlyme()) {
                    OsUtil.setStatusBarFontBlack(getActivity(), true);
                }
            }
        }
    }

    /**
     * 为沉浸式状态栏给View顶部留出状态栏高度的padding
     *
     * @param mView 需要设置padding的View
     */
    private void setViewPaddingHeight(final View mView) {
        int statusBarHeight = getStatusBarHeight();
        //为View设置了padding的相对坐标(0,statusBarHeight)
        mView.setPadding(0, statusBarHeight, 0, 0);
    }

    /**
     * 通过系统资源获取状态栏高度，获取不到时返回0
     *
     * @return
     */
    protected int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; id 0 means not found, so
        // the height stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 和bind是对应的
        ButterKnife.unbind(this);
        // Clearing mView lets the next onCreateView inflate and bind a fresh view.
        mView = null;
    }


    // --------------封装Loading
    public MyDialog loadingDialog;

    public void showLoading() {
        // A dialog still showing is closed before the reference is replaced.
        dissmissLoading();
        loadingDialog = MyDialog.createLoadingDialog(getActivity());
        loadingDialog.show();
    }

    public void dissmissLoading() {
        // The reference is kept after dismiss; showLoading replaces it on its next call.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
