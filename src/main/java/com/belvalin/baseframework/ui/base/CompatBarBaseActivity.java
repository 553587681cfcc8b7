/*
 * Activity base that places subclass content inside a shared shell with a status-bar placeholder,
 * a title container and a loading overlay. onCreate inflates the shell, hides placeholder and
 * title, prepares the spin animation, then calls the hooks setContentView(), setImmersiveStyle()
 * and doEvent() in that order, so content exists before styling and event wiring. The overridden
 * setContentView(int) adds layouts into the content frame instead of replacing window content. The
 * immersive helpers make the status bar transparent and then size the placeholder, pad the title,
 * or pad a given view by the status-bar height, picking background and dark status-bar text by OS
 * support.
 */
package com.belvalin.baseframework.ui.base;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import com.belvalin.baseframework.R;
import com.belvalin.baseframework.base.utils.OsUtil;

/**
 * 带状态栏占位、标题栏和内容区域的复合基类
 */

public abstract class CompatBarBaseActivity extends BaseActivity {

    private FrameLayout mFrameLayoutContent;
    private RotateAnimation spinAnimation;
    private View mLoadingLayout;
    private View mLoadView;
    private View mViewStatusBarPlace;
    private FrameLayout mFrameLayoutTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置基础布局
        super.setContentView(R.layout.activity_compat_bar_base);
        // Lookups follow super.setContentView, which bypasses this class's override; that override
        // adds into mFrameLayoutContent, still null before this point.
        mViewStatusBarPlace = getView(R.id.view_status_bar_place);
        mViewStatusBarPlace.setVisibility(View.GONE);
        mFrameLayoutTitle = getView(R.id.frame_layout_title);
        mFrameLayoutTitle.setVisibility(View.GONE);
        mFrameLayoutContent = getView(R.id.frame_layout_content_place);
        mLoadingLayout = getView(R.id.layout_loading);
        mLoadView = getView(R.id.loading_view);
        // The animation is ready before the hooks below, which may call LoadingShow.
        initAnimation();
        setContentView();
        setImmersiveStyle();
        doEvent();
    }

    protected abstract void setContentView();

    public abstract void setImmersiveStyle();

    protected abstract void doEvent();

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Inflated without a parent, so the root's layout_* attributes are ignored; each call
        // stacks another child in the content FrameLayout.
        View viewContent = LayoutInflater.from(this).inflate(layoutResID, null);
        mFrameLayoutContent.addView(viewContent);
        getWindow().getDecorView().findViewById(android.R.id.content);
    }

    /**
     * @return 得到内容的父布局
     */
    public FrameLayout getParentView() {
        return mFrameLayoutContent;
    }


    /**
     * 显示加载动画
     */
    public void LoadingShow() {
        // Starts the spin and shows the overlay; LoadingDismiss undoes both.
        mLoadView.startAnimation(spinAnimation);
        mLoadingLayout.setVisibility(View.VISIBLE);

    }

    public void LoadingDismiss() {
        mLoadView.clearAnimation();
        mLoadingLayout.setVisibility(View.GONE);
    }

    /**
     * 初始化加载旋转动画
     */
    private void initAnimation() {
        spinAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this,
                R.anim.rotate_in_refresh_progress);
        // Linear interpolation keeps rotation at constant speed with no easing on each turn.
        LinearInterpolator lin = new LinearInterpolator();
        spinAnimation.setInterpolator(lin);
    }

    // -----------------------others------------------------


    /**
     * 设置Activity状态栏颜色，即沉浸式状态栏
     *
     * @param isImmersive            是否开启沉浸式状态栏
     * @param colorId                状态栏颜色
     * @param isStatusBarFontDarkIcs 是否将状态栏字体颜色设置为深色
     */
    protected void setImmersiveStatusBar(boolean isImmersive, int colorId, boolean isStatusBarFontDarkIcs) {
        // Does nothing below KITKAT or when isImmersive is false; otherwise the placeholder is
        // shown at status-bar height and colored.
        if (isImmersive && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏对于4.4和5.0以上版本方法
            setTranslucentStatus();
            // 自定义设置状态栏高度
            setStatusBarHeight();
            // 设置状态栏背景
            setBackgroundColor(mViewStatusBarPlace, colorId, isStatusBarFontDarkIcs);
        }
    }


    /**
     * 显示标题栏，并在开启沉浸式时让标题栏延伸到状态栏下方
     *
     * @param tag                    背景Drawable或者颜色值
     * @param isImmersive            是否开启沉浸式标题栏
     * @param isStatusBarFontDarkIcs 是否将状态栏字体颜色设置为深色
     */
    protected void setImmersiveTitle(Object tag, boolean isImmersive, boolean isStatusBarFontDarkIcs) {
        mFrameLayoutTitle.setVisibility(View.VISIBLE);
        // 必须是KITKAT以上版本
        if (isImmersive && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus();
            // 标题栏顶部留出状态栏的高度
            setTitlePaddingHeight();
            // 设置TitleBar背景色
            setBackgroundColor(mFrameLayoutTitle, tag, isStatusBarFontDarkIcs);
        } else {
            setTitleBackground(tag);
        }
    }


    /**
     * @param isImmersive            是否开启沉浸式状态栏
     * @param imView                 需要留出状态栏高度的View
     * @param needLightStatusBarFont 在Android 6.0 以上系统或者MIUI、Flyme，修改状态栏字体颜色
     */
    protected void setImmersiveView(boolean isImmersive, View imView, boolean
            needLightStatusBarFont) {

        if (isImmersive && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus();
            setViewPaddingHeight(imView);
            if (needLightStatusBarFont) {
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) || OsUtil.isMIUI() ||
                        OsUtil.isFlyme()) {
                    // 将状态栏文字设置成黑色
                    OsUtil.setStatusBarFontBlack(this, true);
                }
            }
        }
    }

    /**
     * 设置透明状态栏：5.0以上由系统绘制透明的状态栏背景，4.4使用FLAG_TRANSLUCENT_STATUS
     */
    private void setTranslucentStatus() {
        // 5.0 and later lay content under a transparent bar the window draws; 4.4 can only use the
        // translucent flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // 清掉透明的flag
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 让内容布局延伸到状态栏下方
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // 由Window绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Works only because FLAG_TRANSLUCENT_STATUS was cleared and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added above.
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏 api19就必须要设置
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 显示状态栏占位View，并将其高度设为状态栏高度
     */
    private void setStatusBarHeight() {
        mViewStatusBarPlace.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = mViewStatusBarPlace.getLayoutParams();
        // E.g. status_bar_height resolving to 72 px makes the placeholder 72 px tall, pushing the
        // title and content below the transparent bar.
        layoutParams.height = getStatusBarHeight();
        mViewStatusBarPlace.setLayoutParams(layoutParams);
    }

    /**
     * 通过系统资源获取状态栏高度，获取不到时返回0
     *
     * @return
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // getDimensionPixelSize会四舍五入为int像素值
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void setTitlePaddingHeight() {
        // Padding keeps title contents below the status bar while its background extends under it.
        int statusBarHeight = getStatusBarHeight();
        // 为View设置了padding的相对坐标(0,statusBarHeight)
        mFrameLayoutTitle.setPadding(0, statusBarHeight, 0, 0);
    }

    /**
     * 为View顶部留出状态栏高度的padding
     *
     * @param mView
     */
    private void setViewPaddingHeight(final View mView) {
        int statusBarHeight = getStatusBarHeight();
        //为View设置了padding的相对坐标(0,statusBarHeight)
        mView.setPadding(0, statusBarHeight, 0, 0);
    }

    /**
 * 设置背景，tag可以是Drawable，否则按颜色值处理
 *
 * @param mView
 * @param tag
 * @param isStatusBarFontDarkIcs
 */
protected void setBackgroundColor(View mView, Object tag, boolean
        isStatusBarFontDarkIcs) {
    // Drawable: dark text is applied only where supported, else the bar keeps its current text
    // color. Integer color: dark text where supported, else the color becomes black, e.g. white
    // 0xFFFFFFFF on plain Android 5.0 gives a black bar.
    if (tag instanceof Drawable) {
        Drawable drawable = (Drawable) tag;
        mView.setBackground(drawable);
        if (isStatusBarFontDarkIcs) {
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) || OsUtil.isMIUI()
                    || OsUtil.isFlyme()) {
                // 将状态栏文字设置成黑色
                OsUtil.setStatusBarFontBlack(this, true);
            }
        }
    } else {
        // 不是Integer时强转会抛异常
        int mBackgroundColor = (Integer) tag;
        // 无法修改状态栏字体颜色时改用黑色背景
        if (isStatusBarFontDarkIcs) {
            if ((Build.VERSION.SDK_INT >=
                    Build.VERSION_CODES.M) || OsUtil.isMIUI() || OsUtil.isFlyme()) {
                // 将状态栏文字设置成黑色
                OsUtil.setStatusBarFontBlack(this, true);
            } else {
                mBackgroundColor = Color.BLACK;
            }
        }
        mView.setBackgroundColor(mBackgroundColor);
    }
}

/**
 * 设置标题栏背景
 *
 * @param tag
 */
private void setTitleBackground(Object tag) {
    // Guards against being called before onCreate has found the title frame.
    if (mFrameLayoutTitle != null) {
        if (tag instanceof Drawable) {
            Drawable drawable = (Drawable) tag;
            mFrameLayoutTitle.setBackground(drawable);
        } else {
            // 不是Integer时强转会抛异常
            int mBackgroundColor = (Integer) tag;
            mFrameLayoutTitle.setBackgroundColor(mBackgroundColor);
        }
    }
}

    /**
     * 向标题栏容器中添加标题布局，-1表示不添加
     */
    protected void setTitleLayoutRes(@LayoutRes int layoutRes) {
        if (layoutRes == -1) {
            return;
        }
        View viewContent = LayoutInflater.from(this).inflate(layoutRes, null);
        // Each call adds another child, so two calls stack two title layouts.
        mFrameLayoutTitle.addView(viewContent);
    }

}
