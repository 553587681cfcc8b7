/*
 * Base for app activities: each instance registers with AppManager in onCreate and is removed in
 * onDestroy, while the static mContext is kept pointing at a live BaseActivity or null. It forces
 * a default Configuration whenever resources are fetched, wraps a MyDialog loading indicator, and
 * provides a bounds check for deciding whether a touch falls outside an EditText.
 */
package com.belvalin.baseframework.ui.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.belvalin.baseframework.base.utils.AppManager;
import com.belvalin.baseframework.ui.view.scene.dialog.MyDialog;

/**
 * Activity 基类
 */

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Holds the runtime subclass's simple name, not BaseActivity.
     */
    protected final String TAG = getClass().getSimpleName(); // 当前类名
    /**
     * Static and set in onCreate, so it holds whichever BaseActivity was created most recently.
     * When that one is destroyed, it passes to the newest one still open.
     */
    public static BaseActivity mContext;
    protected MyDialog loadingDialog = null;
    public BaseActivity me = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        // Set after registration so the newest created activity becomes the global reference.
        mContext = this;

    }

    /**
     * mContext是最近一次创建且尚未销毁的Activity的引用
     *
     * @return 得到全局的Activity上下文
     */
    public static BaseActivity getmContext() {
        // Can be null when the activity left on top after a destroy is not a BaseActivity.
        return mContext;
    }

    /**
     * 通过控件的id获取View
     *
     * @param id
     * @param <T>
     * @return
     */
    public <T extends View> T getView(int id) {
        return (T) findViewById(id);
    }


    /**
     * 使用默认配置，避免系统字体大小设置影响界面
     *
     * @return
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // A fresh default Configuration replaces the current one on every call, so font scale and
        // other user settings are reset each time resources are read.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 将每个Activity都交给AppManager进行管理
        AppManager.getInstance().removeActivity(this);
        // Only the referenced activity hands over; destroying an older one leaves the newer
        // reference in place.
        if (mContext == this) {
            // Read after removal, so AppManager's current activity is the next one; a
            // non-BaseActivity top makes mContext null.
            Activity top = AppManager.getInstance().getCurrActivity();
            mContext = top instanceof BaseActivity ? (BaseActivity) top : null;
        }
    }

    /**
     * 文字不为空时显示短时Toast
     */
    protected void showToast(final String text) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        }
    }

    public void showLoading() {
        // Each call closes any dialog still showing before building a new one and replacing
        // the reference.
        dismissLoading();
        loadingDialog = MyDialog.createLoadingDialog(this);
        loadingDialog.showLoading();
    }

    public void dismissLoading() {
        // A dialog that was created but is no longer showing keeps its reference until the next
        // showLoading replaces it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismissLoading();
            loadingDialog = null;
        }
    }

    /**
     * Returns true only for an EditText touched outside its window bounds; edges count as outside
     * since comparisons are strict, e.g. an EditText at (100,200) sized 300x80 spans x 100..400, y
     * 200..280, so a touch at (50,250) returns true.
     */
    protected boolean isHideKeyboard(View v, MotionEvent ev) {
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            // 左上角坐标
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !((ev.getX() > left) && (ev.getX() < right) && (ev.getY() > top) && (ev
                    .getY() < bottom));
        }
        return false;
    }
}
